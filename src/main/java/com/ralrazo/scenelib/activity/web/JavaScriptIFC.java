package com.ralrazo.scenelib.activity.web;

/**
 * 浏览器JavaScript接口抽象接口
 */
public interface JavaScriptIFC {

}
