/* Stand-in for WebObjects' EOClientResourceBundle (com.webobjects.eoapplication.client): the
 * client's images by key. The original art is missing: every key gives a blank 16x16 icon. */
package com.webobjects.eoapplication.client;

import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.ImageIcon;

public class EOClientResourceBundle extends ResourceBundle {

	private static final Map<String, ImageIcon> ICONES = new ConcurrentHashMap<String, ImageIcon>();

	public EOClientResourceBundle() {
	}

	@Override
	protected Object handleGetObject(String key) {
		return ICONES.computeIfAbsent(key, k -> new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)));
	}

	@Override
	public Enumeration<String> getKeys() {
		return Collections.enumeration(ICONES.keySet());
	}
}
