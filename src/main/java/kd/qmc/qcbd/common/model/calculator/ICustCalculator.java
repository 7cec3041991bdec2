/*
 * Extension point QMC_QCBD_ICustCalculator: CalculatorEval hands it any function name other than
 * its built-ins when no ICalculatorExt plug-in is registered. Implementations are plug-ins that
 * callers register; none lives in this library.
 */
package kd.qmc.qcbd.common.model.calculator;

import java.math.BigDecimal;

/**
 * 公式自定义函数计算接口
 */
public interface ICustCalculator {
    /**
     * 计算自定义函数
     * @param func <函数名称>
     * @param param <函数参数>
     * @return BigDecimal，函数计算结果
     */
    BigDecimal runFormula(String func, BigDecimal param);
}
