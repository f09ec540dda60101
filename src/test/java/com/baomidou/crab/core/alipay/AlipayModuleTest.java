/*
 * Starts a real web server with only @EnableAlipay and three MVC auto-configurations, with
 * crab.alipay.* pointed at an AlipayGatewayStandIn on the loopback address. Tests drive the module
 * through IAlipayService and over HTTP, read back the trades the gateway recorded, and call pay()
 * to mark a trade paid and post its notification to /alipay/notify.
 */
package com.baomidou.crab.core.alipay;

import com.alipay.api.domain.AlipayTradePrecreateModel;
import com.baomidou.crab.core.alipay.entity.qrcode.RefundQueryParams;
import com.baomidou.crab.core.alipay.entity.qrcode.RefundQueryResponse;
import com.baomidou.crab.core.alipay.entity.qrcode.RefundRequestParams;
import com.baomidou.crab.core.alipay.entity.qrcode.RefundResponse;
import com.baomidou.crab.core.alipay.service.IAlipayService;
import com.baomidou.crab.core.annotations.EnableAlipay;
import com.baomidou.crab.core.u1d0.QrcodeGeneratorTest;
import com.baomidou.crab.stub.AlipayGatewayStandIn;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.DispatcherServletAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.ServletWebServerFactoryAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Configuration;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The Alipay module in a web application that enables it with @EnableAlipay and imports only the web MVC
 * auto-configurations (the starter is not loaded), against the gateway stand-in.
 */
@SpringBootTest(classes = AlipayModuleTest.Application.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
class AlipayModuleTest {

    @Configuration
    @EnableAlipay
    @ImportAutoConfiguration({ServletWebServerFactoryAutoConfiguration.class, DispatcherServletAutoConfiguration.class,
            WebMvcAutoConfiguration.class})
    static class Application {
    }

    private static AlipayGatewayStandIn gateway;

    @DynamicPropertySource
    static void alipay(DynamicPropertyRegistry registry) throws Exception {
        gateway = new AlipayGatewayStandIn();
        int port;
        // Port 0 asks the system for a free port; the socket closes at once so the web server can
        // bind it, and the notify URL can name it before startup.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // DEFINED_PORT makes the server listen on server.port, so the port chosen above is the one
        // the tests and notify URL use.
        registry.add("server.port", () -> port);
        registry.add("server.address", () -> "127.0.0.1");
        registry.add("crab.alipay.app-id", () -> "2021000000000001");
        // Keys and URL come from the gateway object, so each side can check the other's
        // signatures.
        registry.add("crab.alipay.gateway-url", gateway::getGatewayUrl);
        registry.add("crab.alipay.merchant-private-key", gateway::getMerchantPrivateKey);
        registry.add("crab.alipay.alipay-public-key", gateway::getAlipayPublicKey);
        registry.add("crab.alipay.notify-url", () -> "http://127.0.0.1:" + port + "/alipay/notify");
    }

    @AfterAll
    static void stopGateway() {
        gateway.close();
    }

    @Autowired
    private IAlipayService alipayService;

    @Value("${server.port}")
    private int port;

    /**
     * Creates an unpaid 0.01 trade with a fresh time-based order number through the QR pay call
     * and returns that number.
     */
    private String newTrade() {
        AlipayTradePrecreateModel model = new AlipayTradePrecreateModel();
        model.setSubject("test");
        model.setTotalAmount("0.01");
        model.setOutTradeNo(IdWorker.getTimeId());
        assertThat(alipayService.qrcodePay(model).isSuccess()).isTrue();
        return model.getOutTradeNo();
    }

    @Test
    void qrcodeLicenseStreamsThePngOfANewOrder() throws Exception {
        for (int call = 1; call <= 2; call++) {
            byte[] png;
            try (InputStream in = new URL("http://127.0.0.1:" + port + "/alipay/qrcode_license").openStream()) {
                png = in.readAllBytes();
            }
            // PNG files start with byte 0x89 followed by the letters PNG.
            assertThat(png).startsWith(0x89, 'P', 'N', 'G');
            List<AlipayGatewayStandIn.Trade> trades = gateway.getTrades();
            // The newest recorded trade is the one this request created, so the image must decode
            // to its QR text.
            AlipayGatewayStandIn.Trade order = trades.get(trades.size() - 1);
            assertThat(order.totalAmount).isEqualTo("0.01");
            assertThat(QrcodeGeneratorTest.decode(ImageIO.read(new ByteArrayInputStream(png)))).isEqualTo(order.qrCode);
        }
        List<AlipayGatewayStandIn.Trade> trades = gateway.getTrades();
        // Each of the two requests must create its own order rather than reuse the previous one.
        assertThat(trades.get(trades.size() - 1).outTradeNo).isNotEqualTo(trades.get(trades.size() - 2).outTradeNo);
    }

    @Test
    void notifyAnswersSuccessOnlyToASignedNotification() throws Exception {
        String outTradeNo = newTrade();
        assertThat(gateway.pay(outTradeNo)).isEqualTo("success");
        Map<String, String> tampered = gateway.notification(gateway.trade(outTradeNo));
        // Changing the amount after signing breaks the signature, so the endpoint must not answer
        // success.
        tampered.put("total_amount", "100.00");
        assertThat(AlipayGatewayStandIn.post("http://127.0.0.1:" + port + "/alipay/notify", tampered)).isNotEqualTo("success");
    }

    @Test
    void pcRefundIsRefusedUntilTheTradeIsPaid() throws Exception {
        String outTradeNo = newTrade();
        RefundRequestParams params = new RefundRequestParams().setOut_trade_no(outTradeNo).setRefund_amount("0.01");
        // The gateway refuses refunds on unpaid trades, and pcRefund then returns null.
        assertThat(alipayService.pcRefund(params)).isNull();
        gateway.pay(outTradeNo);
        RefundResponse refund = alipayService.pcRefund(params);
        assertThat(refund.getOut_trade_no()).isEqualTo(outTradeNo);
        assertThat(refund.getRefund_fee()).isEqualTo("0.01");
    }

    @Test
    void refundQueryReportsTheRefund() throws Exception {
        String outTradeNo = newTrade();
        gateway.pay(outTradeNo);
        RefundQueryParams query = new RefundQueryParams().setOut_trade_no(outTradeNo).setOut_request_no("r1");
        // Before any refund the query succeeds but carries no refund amount.
        assertThat(alipayService.refundQuery(query).getRefund_amount()).isNull();
        // The refund uses request number r1, the same one the query asks about.
        alipayService.pcRefund(new RefundRequestParams().setOut_trade_no(outTradeNo).setRefund_amount("0.01").setOut_request_no("r1"));
        RefundQueryResponse refund = alipayService.refundQuery(query);
        assertThat(refund.getRefund_amount()).isEqualTo("0.01");
        assertThat(refund.getRefund_status()).isEqualTo("REFUND_SUCCESS");
    }
}
