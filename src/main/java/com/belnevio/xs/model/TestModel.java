package com.belnevio.xs.model;

/**
 * 模拟Model，请根据实际的接口编写自己的Model
 */
public class TestModel {
}
