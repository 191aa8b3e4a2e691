/*
 * Supplies the shared icon constants for the view buttons; each one is built once, when the class
 * loads, by its own call to iconeVide, so no two constants share an ImageIcon instance.
 */
package org.zalmerix.gfcmissions.common.utilities;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Icônes des vues de l'application. Les images d'origine manquent : chaque icône est une image
 * vide (transparente) de 16 x 16 pixels.
 */
public final class CocktailIcones {

	/**
	 * The field names stay the public contract; giving any button a real image means changing only
	 * that field's initializer.
	 */
	public static final ImageIcon ICON_ADD = iconeVide();
	public static final ImageIcon ICON_CALENDAR = iconeVide();
	public static final ImageIcon ICON_CANCEL = iconeVide();
	public static final ImageIcon ICON_CLOSE = iconeVide();
	public static final ImageIcon ICON_COCHE = iconeVide();
	public static final ImageIcon ICON_DELETE = iconeVide();
	public static final ImageIcon ICON_DUPLICATE = iconeVide();
	public static final ImageIcon ICON_EXCEL = iconeVide();
	public static final ImageIcon ICON_LOUPE_16 = iconeVide();
	public static final ImageIcon ICON_MODIFIER_16 = iconeVide();
	public static final ImageIcon ICON_PRINTER_16 = iconeVide();
	public static final ImageIcon ICON_SELECT_16 = iconeVide();
	public static final ImageIcon ICON_UPDATE = iconeVide();
	public static final ImageIcon ICON_VALID = iconeVide();
	public static final ImageIcon ICON_WIZARD_16 = iconeVide();

	private CocktailIcones() {
	}

	private static ImageIcon iconeVide() {
		// TYPE_INT_ARGB has an alpha channel, and a new BufferedImage starts with every pixel at
		// zero, so each icon is fully transparent yet still gives its button a 16 by 16 pixel icon
		// area.
		return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
	}
}
