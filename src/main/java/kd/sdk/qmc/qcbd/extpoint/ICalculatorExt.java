/*
 * Extension point QMC_ICUSTCALCULATOR_EXT: CalculatorEval hands it any function name other than
 * its built-ins, before it tries ICustCalculator. Implementations are plug-ins that callers
 * register; none lives in this library.
 */
package kd.sdk.qmc.qcbd.extpoint;

import java.math.BigDecimal;

/**
 * 公式自定义函数计算扩展接口
 */
public interface ICalculatorExt {
    /**
     * 计算自定义函数
     * @param func <函数名称>
     * @param param <函数参数>
     * @return BigDecimal，函数计算结果
     */
    BigDecimal runFormula(String func, BigDecimal param);
}
