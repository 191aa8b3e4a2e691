package org.zalmerix.gfcmissions.client;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Icones propres a l'application. Les images d'origine manquent : chaque icone est une image vide
 * (transparente) de la taille que porte son nom (16 x 16 sinon).
 */
public final class ApplicationIcones {

	public static final ImageIcon ICON_LOUPE_32 = iconeVide(32);
	public static final ImageIcon ICON_MAIL_32 = iconeVide(32);
	public static final ImageIcon ICON_RELOAD = iconeVide(16);

	private ApplicationIcones() {
	}

	/**
	 * TYPE_INT_ARGB starts fully transparent, so the icon takes up taille by taille pixels but
	 * draws nothing.
	 */
	private static ImageIcon iconeVide(int taille) {
		return new ImageIcon(new BufferedImage(taille, taille, BufferedImage.TYPE_INT_ARGB));
	}
}
