/*
 * Stand-in for the framework's BeanTableModelColumnInfo (org.zalmerix.application.client.swing.jtable):
 * one column of a BeanJTable: the bean property path it shows, its title, alignment (a
 * SwingConstants value, null for the renderer's own), width, display format, renderer and
 * width limits. The boolean argument (always false in the callers: cells are not edited) is
 * accepted and not used.
 */
package org.zalmerix.application.client.swing.jtable;

import java.text.Format;

import javax.swing.table.TableCellRenderer;

public class BeanTableModelColumnInfo {

	private final String cle;
	private final String titre;
	private final Integer alignement;
	private final Integer largeur;
	private final Format format;
	private final TableCellRenderer renderer;
	private final BeanTableModelColumnDimension dimension;

	public BeanTableModelColumnInfo(String cle, String titre, Integer alignement, Integer largeur) {
		this(cle, titre, alignement, largeur, false, null, null);
	}

	public BeanTableModelColumnInfo(String cle, String titre, Integer alignement, Integer largeur, boolean modifiable, Format format) {
		this(cle, titre, alignement, largeur, modifiable, format, null);
	}

	public BeanTableModelColumnInfo(String cle, String titre, Integer alignement, Integer largeur, boolean modifiable, Format format,
			TableCellRenderer renderer) {
		this(cle, titre, alignement, largeur, format, renderer, null);
	}

	public BeanTableModelColumnInfo(String cle, String titre, Integer alignement, boolean modifiable, Format format,
			TableCellRenderer renderer, BeanTableModelColumnDimension dimension) {
		this(cle, titre, alignement, null, format, renderer, dimension);
	}

	private BeanTableModelColumnInfo(String cle, String titre, Integer alignement, Integer largeur, Format format,
			TableCellRenderer renderer, BeanTableModelColumnDimension dimension) {
		this.cle = cle;
		this.titre = titre;
		this.alignement = alignement;
		this.largeur = largeur;
		this.format = format;
		this.renderer = renderer;
		this.dimension = dimension;
	}

	public String getCle() {
		return cle;
	}

	public String getTitre() {
		return titre;
	}

	public Integer getAlignement() {
		return alignement;
	}

	public Integer getLargeur() {
		return largeur;
	}

	public Format getFormat() {
		return format;
	}

	public TableCellRenderer getRenderer() {
		return renderer;
	}

	public BeanTableModelColumnDimension getDimension() {
		return dimension;
	}
}
