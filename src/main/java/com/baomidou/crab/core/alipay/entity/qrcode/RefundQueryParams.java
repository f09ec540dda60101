/*
 * Business parameters of a refund query; the snake_case field names stay as they are so they
 * serialize directly to the JSON keys.
 */
package com.baomidou.crab.core.alipay.entity.qrcode;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 退款查询参数（alipay.trade.fastpay.refund.query 的 biz_content）
 */
@Data
@Accessors(chain = true)
public class RefundQueryParams implements Serializable {

    private String out_trade_no;

    /**
     * 退款请求号，未传退款请求号时为商户订单号
     */
    private String out_request_no;
}
