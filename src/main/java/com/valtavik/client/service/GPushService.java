package com.valtavik.client.service;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务：PushManager.initialize 时传入，承载推送连接（推送的消息由 MyGIntentService 处理）
 */
public class GPushService extends PushService {
}
