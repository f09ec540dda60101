/*
 * Result of a refund call; code and msg carry the gateway status, and refund_fee is the trade's
 * refunded total as a decimal string.
 */
package com.baomidou.crab.core.alipay.entity.qrcode;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 退款结果
 */
@Data
@Accessors(chain = true)
public class RefundResponse implements Serializable {

    private String code;

    private String msg;

    private String out_trade_no;

    /**
     * 退款总金额（元）
     */
    private String refund_fee;

    /**
     * 本次退款是否发生了资金变化（Y/N）
     */
    private String fund_change;
}
