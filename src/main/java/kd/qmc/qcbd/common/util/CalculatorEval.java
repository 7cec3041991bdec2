/*
 * Evaluates an arithmetic string to a BigDecimal by recursive descent. parseExpression handles +
 * and -, parseTerm handles * and /, parseFactor handles unary signs, and deal handles numbers,
 * parentheses and lowercase function names. Each level calls the next one, so * and / bind tighter
 * than + and -. All levels share the cursor pos and currentChar, which move forward only through
 * nextChar and eat. Function names other than the built-ins go to extension plugins.
 */
package kd.qmc.qcbd.common.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

import kd.bos.exception.KDBizException;
import kd.bos.extplugin.PluginProxy;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.util.CollectionUtils;
import kd.qmc.qcbd.common.model.calculator.ICustCalculator;
import kd.sdk.annotation.SdkDeprecated;
import kd.sdk.qmc.qcbd.extpoint.ICalculatorExt;

/**
 *
 * 具体实现了四则运算(递归下降解析), 支持括号、正负号及函数
 *
 */
public class CalculatorEval {

	private static Log logger = LogFactory.getLog(CalculatorEval.class);
	private String expression;
	/**
	 * pos starts at -1 so that the first nextChar in parse lands on index 0.
	 */
	private int pos = -1, currentChar;//pos指向当前字符的位置，初始为-1；currentChar为当前字符，结尾时为-1

	@SdkDeprecated
	public CalculatorEval(String expression) {
		this.expression = expression;
		// callOrder only numbers log lines and has no effect on the result.
		this.callOrder=0;
	}
	//取下一个字符
	void nextChar() {
		logger.info("-------公式解析----nextChar----callOrder="+callOrder++);
		// Past the end, currentChar becomes -1, which matches no character, so every scanning loop
		// stops.
		currentChar = (++pos < expression.length()) ? expression.charAt(pos) : -1;
		logger.info("-------公式解析----nextChar----ch="+currentChar);
	}

	// 跳过空格, 当前字符与指定字符相同时取下一个字符并返回true
	boolean eat(int charToEat) {
		while (currentChar == ' ') nextChar();
		logger.info("--公式解析-------eat----------callOrder="+callOrder++);
		logger.info("---------eat----------ch="+currentChar);
		logger.info("---------eat----------charToEat="+charToEat);
		// Spaces are skipped before comparing, so "2 + 3" parses like "2+3". On a mismatch the
		// cursor stays put and the caller tries its next option.
		if (currentChar == charToEat) {
			nextChar();
			return true;
		}
		return false;
	}
	private int callOrder;

	@SdkDeprecated
	public BigDecimal parse() {
		logger.info("-------公式解析----parse----callOrder="+callOrder++);
		//公式执行入口
		//任何时候 如果公式有不可识别的字符 这里 抛出错误
		nextChar();
		BigDecimal x = parseExpression();
		// Leftover text means parsing stopped early. For example, "2)3" stops at ')' and throws
		// NullPointerException naming that character.
		if (pos < expression.length()) throw new NullPointerException("Unexpected: " + (char)currentChar);
		logger.info("-------公式解析----parse----x="+x);
		return x;
	}

	//parseExpression 最外层跑的方法, 处理加减
	private BigDecimal parseExpression() {
		logger.info("-------公式解析----parseExpression----callOrder="+callOrder++);
		// For "2+3*4", parseTerm gives 2 and eat('+') succeeds. The next parseTerm reads 3, sees
		// '*' and multiplies by 4 to return 12, for a total of 14.
		BigDecimal x = parseTerm();
		for (;;) {
			if      (eat('+')) x = x.add(parseTerm()); // addition
			else if (eat('-')) x = x.subtract(parseTerm()); // subtraction
			else return x;
		}
	}

	//parseTerm 处理乘除
	private BigDecimal parseTerm() {
		logger.info("-------公式解析----parseTerm----callOrder="+callOrder++);
		BigDecimal x = parseFactor();
		for (;;) {
			// Quotients are rounded to 34 significant digits (DECIMAL128), so 1/3 gives
			// 0.3333333333333333333333333333333333; an exact one keeps its form, so 1/4 gives 0.25.
			if      (eat('*')) x = x.multiply(parseFactor()); // multiplication
			else if (eat('/')) x = x.divide(parseFactor(), MathContext.DECIMAL128); // division
			else return x;
		}
	}

	//parseFactor 处理正负号
	private BigDecimal parseFactor() {
		logger.info("-------公式解析----parseFactor----callOrder="+callOrder++);
		// Signs recurse, so "--5" gives 5 and "-+5" gives -5.
		if (eat('+')) return parseFactor();
		if (eat('-')) return parseFactor().negate();
		return deal();
	}

	//deal 处理括号、数字和函数
	private BigDecimal deal() {
		logger.info("-------公式解析----deal----callOrder="+callOrder++);
		BigDecimal x ;
		// startPos marks the first character of a number or name, because eat in parseFactor has
		// already skipped spaces.
		int startPos = this.pos;
		
		if (eat('(')) { // parentheses
			x = parseExpression(); // parentheses
			if (!eat(')')) throw new NullPointerException("Unexpected: " + (char)currentChar);
		} else if ((currentChar >= '0' && currentChar <= '9') || currentChar == '.') { // numbers
			while ((currentChar >= '0' && currentChar <= '9') || currentChar == '.') nextChar();
		
	         // The run of digits and dots becomes the literal, such as "12.5". Text like "1.2.3"
	         // makes the BigDecimal constructor throw NumberFormatException.
	         x= new BigDecimal(expression.substring(startPos, this.pos));
	            
		} else if (currentChar >= 'a' && currentChar <= 'z') { // functions
			while (currentChar >= 'a' && currentChar <= 'z') nextChar();
			
			// The argument is a single factor, so "sqrt(9)" and "sqrt 9" both apply sqrt to 9. In
			// "sqrt 9+1", sqrt applies to 9 only and then 1 is added.
			x = fxdeal(expression.substring(startPos, this.pos),parseFactor());
		} else {
			// Any other character, or reaching the end where a value is needed, throws here; for
			// example, "2+" fails at this point.
			throw new NullPointerException("Unexpected: " + (char)currentChar);
		}

		return x;
	}

	//方法:fxdeal:计算内置函数, 其余函数交由扩展插件计算
	private BigDecimal fxdeal(String func, BigDecimal x) {
		logger.info("-------公式解析----fxdeal----callOrder="+callOrder++);
		// The built-ins work through double, so sqrt(9) gives 3.0 and results carry double
		// rounding.
		if      (func.equals("sqrt")) x = new BigDecimal(String.valueOf(Math.sqrt(x.doubleValue())));
		else if (func.equals("sqr")) x = new BigDecimal(String.valueOf(Math.pow(x.doubleValue(),2)));
		else if (func.equals("cube")) x = new BigDecimal(String.valueOf(Math.pow(x.doubleValue(),3)));
        else if (func.equals("reciproc")) x = BigDecimal.ONE.divide(x, MathContext.DECIMAL128);
        else
		{
			BigDecimal inParam = x;
			// Plugins for ICalculatorExt are tried first. ICustCalculator is used only when that
			// extension point has no plugins.
			PluginProxy<ICalculatorExt> pluginProxyExt = PluginProxy.create(ICalculatorExt.class, "QMC_ICUSTCALCULATOR_EXT");
			if (CollectionUtils.isNotEmpty(pluginProxyExt.getPlugins())) {
				List<BigDecimal> bigDecimals = pluginProxyExt
						.callReplace(client -> client.runFormula(func, inParam));
				// Only the first value in the returned list is used.
				x = bigDecimals.get(0);
			} else {
				 PluginProxy<ICustCalculator> pluginProxy = PluginProxy.create(ICustCalculator.class, "QMC_QCBD_ICustCalculator");
			if (CollectionUtils.isNotEmpty(pluginProxy.getPlugins())) {
			    List<BigDecimal> bigDecimals = pluginProxy.callReplace(client -> client.runFormula(func, inParam));
			    x = bigDecimals.get(0);
			} else {
			    // When neither plugin set is registered, any name other than the four built-ins
			    // fails with KDBizException.
			    throw new KDBizException("Unknown function: " + func);
			}
			}
			
		}
		return x;
	}

}
