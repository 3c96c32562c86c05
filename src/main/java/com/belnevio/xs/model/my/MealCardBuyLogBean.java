package com.belnevio.xs.model.my;

import java.io.Serializable;

/**
 * 超级嗨吃卡购买记录接口的返回类型（该接口未被调用）。
 */
public class MealCardBuyLogBean implements Serializable {
}
