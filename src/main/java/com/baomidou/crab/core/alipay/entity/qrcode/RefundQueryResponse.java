/*
 * Result of a refund query; refund_amount and refund_status stay null when no refund exists for
 * the queried request number, which the module test checks before refunding.
 */
package com.baomidou.crab.core.alipay.entity.qrcode;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 退款查询结果，无退款时不含退款金额与状态
 */
@Data
@Accessors(chain = true)
public class RefundQueryResponse implements Serializable {

    private String out_trade_no;

    private String out_request_no;

    /**
     * 本次退款金额（元）
     */
    private String refund_amount;

    /**
     * 退款状态，REFUND_SUCCESS 为退款成功
     */
    private String refund_status;
}
