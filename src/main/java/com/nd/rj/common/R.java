package com.nd.rj.common;

/**
 * 编写应用的资源定义
 */
public final class R{
}
