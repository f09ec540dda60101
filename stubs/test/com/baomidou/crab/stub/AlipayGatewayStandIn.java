/*
 * Stand-in for the Alipay open platform gateway, a billing service that is not rebuilt here. It lets the
 * project's own SDK client run in the tests: an HTTP server on 127.0.0.1 and a port of its own, with a
 * gateway key pair (its private half signs every answer, its public half is what crab.alipay.alipay-public-key
 * is set to) and a merchant key pair (crab.alipay.merchant-private-key; the public half checks each
 * request's signature). It keeps the trades it was asked to create; every trade is unpaid unless a test
 * calls pay(), which then posts the signed payment notification to the trade's notify_url.
 * Methods: alipay.trade.precreate, alipay.trade.refund, alipay.trade.fastpay.refund.query.
 */
package com.baomidou.crab.stub;

import com.alipay.api.internal.util.AlipaySignature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public class AlipayGatewayStandIn implements AutoCloseable {

    private static final String CHARSET = "UTF-8";
    private static final String SIGN_TYPE = "RSA2";

    private final ObjectMapper json = new ObjectMapper();
    private final KeyPair gatewayKeys;
    private final KeyPair merchantKeys;
    private final HttpServer server;
    private final List<Trade> trades = new CopyOnWriteArrayList<>();

    /**
     * A trade the gateway was asked to create, with the refunds made on it by out_request_no.
     */
    public static class Trade {
        public final String appId;
        public final String outTradeNo;
        public final String tradeNo;
        public final String totalAmount;
        public final String notifyUrl;
        public final String qrCode;
        public volatile boolean paid;
        public final Map<String, String> refunds = new ConcurrentHashMap<>();

        Trade(String appId, String outTradeNo, String tradeNo, String totalAmount, String notifyUrl, String qrCode) {
            this.appId = appId;
            this.outTradeNo = outTradeNo;
            this.tradeNo = tradeNo;
            this.totalAmount = totalAmount;
            this.notifyUrl = notifyUrl;
            this.qrCode = qrCode;
        }
    }

    public AlipayGatewayStandIn() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        gatewayKeys = generator.generateKeyPair();
        merchantKeys = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/gateway.do", this::handle);
        server.start();
    }

    public String getGatewayUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/gateway.do";
    }

    public String getAlipayPublicKey() {
        return Base64.getEncoder().encodeToString(gatewayKeys.getPublic().getEncoded());
    }

    public String getMerchantPrivateKey() {
        return Base64.getEncoder().encodeToString(merchantKeys.getPrivate().getEncoded());
    }

    public List<Trade> getTrades() {
        return new ArrayList<>(trades);
    }

    public Trade trade(String outTradeNo) {
        return trades.stream().filter(t -> t.outTradeNo.equals(outTradeNo)).findFirst().orElse(null);
    }

    /**
     * Marks a trade paid and posts its signed payment notification to its notify_url; returns the answer.
     */
    public String pay(String outTradeNo) throws Exception {
        Trade trade = trade(outTradeNo);
        // There is no buyer here: a trade only becomes paid through this call, whereas on the real
        // gateway the buyer's payment changes the status.
        trade.paid = true;
        return post(trade.notifyUrl, notification(trade));
    }

    /**
     * The signed payment notification of a trade, as the gateway posts it.
     */
    public Map<String, String> notification(Trade trade) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("notify_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        params.put("notify_type", "trade_status_sync");
        params.put("notify_id", trade.tradeNo + "-" + System.nanoTime());
        params.put("app_id", trade.appId);
        params.put("charset", CHARSET);
        params.put("version", "1.0");
        params.put("sign_type", SIGN_TYPE);
        params.put("trade_no", trade.tradeNo);
        params.put("out_trade_no", trade.outTradeNo);
        params.put("total_amount", trade.totalAmount);
        params.put("trade_status", trade.paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
        params.put("sign", sign(AlipaySignature.getSignCheckContentV1(params)));
        return params;
    }

    /**
     * Posts a form and returns the answer's body, whatever its status.
     */
    public static String post(String url, Map<String, String> form) throws Exception {
        String body = form.entrySet().stream()
                .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            params.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String method = params.get("method");
            Map<String, Object> answer;
            // Every request is checked against the one merchant key, and any app_id is accepted;
            // the real gateway checks the signature with the key registered for that app_id and
            // rejects unknown ids.
            if (!AlipaySignature.rsaCheckV2(params, Base64.getEncoder().encodeToString(merchantKeys.getPublic().getEncoded()), CHARSET, SIGN_TYPE)) {
                answer = failure("40002", "Invalid Arguments", "isv.invalid-signature");
            } else {
                @SuppressWarnings("unchecked")
                Map<String, String> biz = json.readValue(params.getOrDefault("biz_content", "{}"), Map.class);
                answer = answer(method, params, biz);
            }
            String content = json.writeValueAsString(answer);
            String key = method == null ? "error_response" : method.replace('.', '_') + "_response";
            byte[] body = ("{\"" + key + "\":" + content + ",\"sign\":\"" + sign(content) + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private Map<String, Object> answer(String method, Map<String, String> params, Map<String, String> biz) {
        String outTradeNo = biz.get("out_trade_no");
        if ("alipay.trade.precreate".equals(method)) {
            // The QR text is a URL on this local server carrying the order number and amount,
            // unlike the opaque code link the real gateway returns.
            String qrCode = getGatewayUrl().replace("/gateway.do", "/qr/") + outTradeNo + "?amount=" + biz.get("total_amount");
            // Trade numbers are small counters from the list position, where the real gateway
            // issues long generated numbers.
            trades.add(new Trade(params.get("app_id"), outTradeNo, String.valueOf(trades.size() + 1),
                    biz.get("total_amount"), params.get("notify_url"), qrCode));
            Map<String, Object> answer = success();
            answer.put("out_trade_no", outTradeNo);
            answer.put("qr_code", qrCode);
            return answer;
        }
        Trade trade = trade(outTradeNo);
        String outRequestNo = biz.get("out_request_no") == null ? outTradeNo : biz.get("out_request_no");
        if ("alipay.trade.refund".equals(method)) {
            if (trade == null) {
                return failure("40004", "Business Failed", "ACQ.TRADE_NOT_EXIST");
            }
            if (!trade.paid) {
                return failure("40004", "Business Failed", "ACQ.TRADE_STATUS_ERROR");
            }
            // Refunds are not checked against totalAmount, so their sum can exceed the trade,
            // which the real gateway refuses.
            trade.refunds.put(outRequestNo, biz.get("refund_amount"));
            Map<String, Object> answer = success();
            answer.put("trade_no", trade.tradeNo);
            answer.put("out_trade_no", outTradeNo);
            answer.put("fund_change", "Y");
            answer.put("refund_fee", trade.refunds.values().stream().map(BigDecimal::new)
                    .reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString());
            return answer;
        }
        if ("alipay.trade.fastpay.refund.query".equals(method)) {
            Map<String, Object> answer = success();
            answer.put("out_trade_no", outTradeNo);
            answer.put("out_request_no", outRequestNo);
            String refunded = trade == null ? null : trade.refunds.get(outRequestNo);
            if (refunded != null) {
                answer.put("total_amount", trade.totalAmount);
                answer.put("refund_amount", refunded);
                answer.put("refund_status", "REFUND_SUCCESS");
            }
            return answer;
        }
        return failure("40004", "Business Failed", "isv.invalid-method");
    }

    private static Map<String, Object> success() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "10000");
        answer.put("msg", "Success");
        return answer;
    }

    private static Map<String, Object> failure(String code, String msg, String subCode) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("sub_code", subCode);
        answer.put("sub_msg", subCode);
        return answer;
    }

    private String sign(String content) throws Exception {
        return AlipaySignature.rsaSign(content, Base64.getEncoder().encodeToString(gatewayKeys.getPrivate().getEncoded()), CHARSET, SIGN_TYPE);
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
