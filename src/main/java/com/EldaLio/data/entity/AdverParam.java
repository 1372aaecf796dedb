package com.EldaLio.data.entity;

/**
 * 广告参数
 */
public class AdverParam {
}
