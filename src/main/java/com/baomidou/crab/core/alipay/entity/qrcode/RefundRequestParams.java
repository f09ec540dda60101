package com.baomidou.crab.core.alipay.entity.qrcode;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 退款请求参数（alipay.trade.refund 的 biz_content）
 */
@Data
@Accessors(chain = true)
public class RefundRequestParams implements Serializable {

    /**
     * 商户订单号
     */
    private String out_trade_no;

    /**
     * 退款金额（元）
     */
    private String refund_amount;

    /**
     * 退款请求号，部分退款时必填，查询退款时使用
     */
    private String out_request_no;
}
