/*
 * Wraps one carousel photo in a success envelope, serializes it with RequestSerializer and parses
 * it back with ZpmsResponseParser. It then checks the code, the message and every photo field,
 * including non-ASCII text in the URI and a Date exact to the millisecond.
 */
package com.zennotro.yzh.bean;

import static org.junit.Assert.assertEquals;

import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.showpicture.CarouselPhoto;
import com.zennotro.yzh.bean.showpicture.CarouselPhotoResponse;
import com.zennotro.yzh.util.RequestSerializer;

import org.junit.Test;

import java.util.Collections;
import java.util.Date;

/** The {code, err, bizData} envelope through RequestSerializer and back through the parser. */
public class ZpmsResponseParserTest {

	@Test
	public void envelopeRoundTripKeepsTheBean() throws Exception {
		Image image = new Image();
		image.setUri("/pics/轮播1.png");
		image.setCreateTime(new Date(1700000000000L));
		CarouselPhoto photo = new CarouselPhoto();
		photo.setPhotoUrl(image);
		photo.setRedirectUrl("ypl://wallet");
		photo.setCompulsoryLogin(1);
		CarouselPhotoResponse data = new CarouselPhotoResponse();
		data.setCarouselPhotos(Collections.singletonList(photo));

		String json = RequestSerializer.serialize(new ZpmsResponseMessage<CarouselPhotoResponse>(ZpmsResponseCodeEnum.SUCCESS, data));
		// The payload class is passed because the envelope's type argument is erased at runtime.
		ZpmsResponseMessage<CarouselPhotoResponse> back = ZpmsResponseParser.parseResponse(json, CarouselPhotoResponse.class);

		// 0 and this text are what the SUCCESS constant is expected to carry.
		assertEquals(0, back.getCode());
		assertEquals("成功", back.getErr());
		CarouselPhoto got = back.getBizData().getCarouselPhotos().get(0);
		assertEquals("ypl://wallet", got.getRedirectUrl());
		assertEquals(1, got.getCompulsoryLogin());
		assertEquals("/pics/轮播1.png", got.getPhotoUrl().getUri());
		assertEquals(1700000000000L, got.getPhotoUrl().getCreateTime().getTime());
	}
}
