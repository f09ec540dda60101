/*
 * Exposes two Alipay endpoints under /alipay. qrcode_license precreates a fixed licence order
 * through IAlipayService, then renders the returned QR-code content, with the bundled logo, as an
 * image written straight to the HTTP response. notify hands Alipay's callback request to the
 * service for signature verification and answers with the plain text success.
 */
package com.baomidou.crab.core.alipay.web;

import com.alipay.api.domain.AlipayTradePrecreateModel;
import com.alipay.api.response.AlipayTradePrecreateResponse;
import com.baomidou.crab.common.utils.JacksonUtils;
import com.baomidou.crab.core.alipay.service.IAlipayService;
import com.baomidou.crab.core.bean.LogoResource;
import com.baomidou.crab.core.u1d0.DefaultQrcodeGenerator;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.baomidou.mybatisplus.extension.api.ApiController;

import io.swagger.annotations.Api;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "Crab Framework")
@RestController
@RequestMapping("/alipay")
public class AlipayController extends ApiController {

    @Autowired
    private IAlipayService alipayService;

    @GetMapping("qrcode_license")
    public void qrcodeLicense(HttpServletResponse response) {
        try {
            // Subject, amount and store id are fixed here; only the order number changes between
            // requests.
            AlipayTradePrecreateModel model = new AlipayTradePrecreateModel();
            model.setSubject("Crab License 商业授权");
            model.setTotalAmount("0.01");
            model.setStoreId("crab");
            model.setTimeoutExpress("10m");
            // IdWorker.getTimeId gives a time-based id, so each request creates a new merchant
            // order number.
            model.setOutTradeNo(IdWorker.getTimeId());
            AlipayTradePrecreateResponse qrCodeResponse = alipayService.qrcodePay(model);
            System.out.println("生成二维码响应信息：" + JacksonUtils.toJSONString(qrCodeResponse));
            // If precreate fails or returns no QR code, the resulting exception is caught below
            // and nothing is written to the response body.
            DefaultQrcodeGenerator.DEFAULT.content(qrCodeResponse.getQrCode(), ImageIO.read(LogoResource.getLogoStream())).writeToStream(response.getOutputStream());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @PostMapping("/notify")
    public String notify(HttpServletRequest request) {
        alipayService.notify(request);
        // This line is reached only when verification passed, because a failed check throws out of
        // the service. The literal success is the reply Alipay's notification protocol expects.
        return "success";
    }
}
