/*
 * Calls Alipay's open API for refunds, refund queries and QR-code precreate payments, and checks
 * callback signatures. Each operation builds a new client from the bound AlipayProperties through
 * getAlipayClient and executes a request. For refunds and queries, the request's biz content is
 * the module's parameter object serialised to JSON; for precreate, Alipay's model is set directly.
 * The two refund methods re-parse the raw response body into the module's own wrapper types, and
 * they print and swallow failures, returning null. qrcodePay and notify rethrow checked exceptions
 * unchanged through @SneakyThrows.
 */
package com.baomidou.crab.core.alipay.service.impl;

import com.alipay.api.AlipayApiException;
import com.alipay.api.AlipayClient;
import com.alipay.api.DefaultAlipayClient;
import com.alipay.api.internal.util.AlipaySignature;
import com.alipay.api.domain.AlipayTradePrecreateModel;
import com.alipay.api.request.AlipayTradeFastpayRefundQueryRequest;
import com.alipay.api.request.AlipayTradePrecreateRequest;
import com.alipay.api.request.AlipayTradeRefundRequest;
import com.alipay.api.response.AlipayTradeFastpayRefundQueryResponse;
import com.alipay.api.response.AlipayTradePrecreateResponse;
import com.alipay.api.response.AlipayTradeRefundResponse;
import com.baomidou.crab.common.utils.JacksonUtils;
import com.baomidou.crab.common.utils.ParamsUtils;
import com.baomidou.crab.core.alipay.configuration.AlipayProperties;
import com.baomidou.crab.core.alipay.entity.RefundResponseSign;
import com.baomidou.crab.core.alipay.entity.qrcode.RefundQueryParams;
import com.baomidou.crab.core.alipay.entity.qrcode.RefundQueryResponse;
import com.baomidou.crab.core.alipay.entity.qrcode.RefundQueryResponseSign;
import com.baomidou.crab.core.alipay.entity.qrcode.RefundRequestParams;
import com.baomidou.crab.core.alipay.entity.qrcode.RefundResponse;
import com.baomidou.crab.core.alipay.service.IAlipayService;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AlipayServiceImpl implements IAlipayService {

    /**
     * Gateway URL, app id, keys, charset, sign type and notify URL all come from this bound
     * configuration. getAlipayClient reads them again on every call.
     */
    @Autowired
    private AlipayProperties alipayConfig;

    @Override
    public RefundResponse pcRefund(RefundRequestParams params) {
        AlipayClient alipayClient = getAlipayClient();
        AlipayTradeRefundRequest request = new AlipayTradeRefundRequest();
        try {
            // If serialisation fails, the stack trace is printed and the request is still sent
            // with no biz content set.
            request.setBizContent(JacksonUtils.toJSONString(params));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        AlipayTradeRefundResponse response = null;
        try {
            // response stays null when the client throws, and the check below turns that into a
            // null result.
            response =  alipayClient.execute(request);
        } catch (AlipayApiException e) {
            e.printStackTrace();
        }
        // Only a successful response is unwrapped; an unsuccessful response, a failed call or an
        // unparseable body all end in null.
        if (response != null && response.isSuccess()) {
            RefundResponseSign refundResponseSign = null;
            try {
                // The raw body is read again into RefundResponseSign, and the method returns the
                // nested object exposed by getAlipay_trade_refund_response.
                refundResponseSign = JacksonUtils.readValue(response.getBody(), RefundResponseSign.class);
                return refundResponseSign.getAlipay_trade_refund_response();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    @SneakyThrows
    public AlipayTradePrecreateResponse qrcodePay(AlipayTradePrecreateModel model) {
        AlipayTradePrecreateRequest request = new AlipayTradePrecreateRequest();
        request.setBizModel(model);
        // The configured notify URL goes out with every precreate request as the target for
        // Alipay's asynchronous payment notification.
        request.setNotifyUrl(alipayConfig.getNotifyUrl());
        // A checked AlipayApiException escapes to the caller through @SneakyThrows instead of
        // being swallowed as in the refund methods.
        return getAlipayClient().execute(request);
    }

    @Override
    @SneakyThrows
    public void notify(HttpServletRequest request) {
        // Request parameters are collected into a map of single string values, the form that
        // rsaCheckV1 verifies against the Alipay public key.
        Map<String, String> params = ParamsUtils.paramsToMap(request);
        // A failed check throws IllegalArgumentException before any parameter is used, so the
        // controller never sends its success reply for a callback whose signature does not match.
        if (!AlipaySignature.rsaCheckV1(params, alipayConfig.getAlipayPublicKey(), alipayConfig.getCharset(), alipayConfig.getSignType())) {
            throw new IllegalArgumentException("Alipay notification signature verification failed");
        }
        // Verified parameters are printed one per line in the form [ key = value ].
        for (String key : params.keySet()) {
            System.out.println("[ " + key + " = " + params.get(key) + " ]");
        }
    }

    @Override
    public RefundQueryResponse refundQuery(RefundQueryParams params) {
        AlipayClient alipayClient = getAlipayClient();
        AlipayTradeFastpayRefundQueryRequest request = new AlipayTradeFastpayRefundQueryRequest();
        try {
            request.setBizContent(JacksonUtils.toJSONString(params));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        AlipayTradeFastpayRefundQueryResponse response = null;
        try {
            response =  alipayClient.execute(request);
        } catch (AlipayApiException e) {
            e.printStackTrace();
        }
        // Unlike pcRefund, this method parses the body before it checks the success flag; a null
        // response from a failed call returns null at once.
        if (response == null) {
            return null;
        }
        RefundQueryResponseSign refundQueryResponseSign = null;
        try {
            refundQueryResponseSign = JacksonUtils.readValue(response.getBody(), RefundQueryResponseSign.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // It needs both a successful response and a parsed body; a parse failure leaves the
        // wrapper null, and the method returns null.
        if (response.isSuccess() && refundQueryResponseSign != null) {
            return refundQueryResponseSign.getAlipay_trade_fastpay_refund_query_response();
        } else {
            return null;
        }
    }

    private AlipayClient getAlipayClient() {
        // A new DefaultAlipayClient is built on each call with JSON format. It signs requests with
        // the merchant private key and verifies responses with the Alipay public key, using the
        // configured charset and sign type.
        return new DefaultAlipayClient(alipayConfig.getGatewayUrl(), alipayConfig.getAppId(), alipayConfig.getMerchantPrivateKey(), "JSON", alipayConfig.getCharset(), alipayConfig.getAlipayPublicKey(), alipayConfig.getSignType());
    }
}
