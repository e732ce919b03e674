package com.obmetia.iov.driver.bean;

/**
 * 退出登录事件
 */
public class EventBusOutLogin {
}
