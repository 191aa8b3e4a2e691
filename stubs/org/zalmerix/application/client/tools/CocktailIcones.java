/*
 * Stand-in for the framework's CocktailIcones (org.zalmerix.application.client.tools): the icons
 * the screens use. The art is not available: each one is a blank (transparent) 16x16 image.
 */
package org.zalmerix.application.client.tools;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class CocktailIcones {

	public static final ImageIcon ICON_ADD = iconeVide();
	public static final ImageIcon ICON_APP_LOGO = iconeVide();
	public static final ImageIcon ICON_CANCEL = iconeVide();
	public static final ImageIcon ICON_DELETE = iconeVide();
	public static final ImageIcon ICON_EXIT_16 = iconeVide();
	public static final ImageIcon ICON_OUTILS_16 = iconeVide();
	public static final ImageIcon ICON_PRINTER_16 = iconeVide();
	public static final ImageIcon ICON_RENOUVELER = iconeVide();
	public static final ImageIcon ICON_SELECTIONNER_TOUT = iconeVide();
	public static final ImageIcon ICON_VALID = iconeVide();
	public static final ImageIcon ICON_WHY = iconeVide();

	private static ImageIcon iconeVide() {
		return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
	}
}
