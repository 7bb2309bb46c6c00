/*
 * Wraps a list of CarouselPhoto entries for a response; the setter keeps the same list reference,
 * so a null or empty list is returned unchanged.
 */
package com.zennotro.yzh.bean.showpicture;

import java.io.Serializable;
import java.util.List;

/**
 * 轮播图相应对象
 */
public class CarouselPhotoResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 轮播图
	 */
	private List<CarouselPhoto> carouselPhotos;

	public List<CarouselPhoto> getCarouselPhotos() {
		return carouselPhotos;
	}

	public void setCarouselPhotos(List<CarouselPhoto> carouselPhotos) {
		this.carouselPhotos = carouselPhotos;
	}

}
