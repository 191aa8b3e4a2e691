/*
 * Stand-in for the framework's BeanTableModel (org.zalmerix.application.client.swing.jtable): a
 * Swing TableModel over a list of Java beans. A column's dotted property path is read segment by
 * segment through the public no-argument method named getX, isX or X, the case ignored (a Map is
 * read by key); a null on the way gives an empty cell.
 */
package org.zalmerix.application.client.swing.jtable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeanTableModel<T> extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(BeanTableModel.class);
	private static final Map<String, Method> ACCESSEURS = new HashMap<String, Method>();

	private final Class<T> classe;
	private final List<BeanTableModelColumnInfo> colonnes;
	private List<T> data;

	public BeanTableModel(Class<T> classe, List<BeanTableModelColumnInfo> colonnes) {
		this(classe, null, colonnes);
	}

	public BeanTableModel(Class<T> classe, List<T> data, List<BeanTableModelColumnInfo> colonnes) {
		this.classe = classe;
		this.colonnes = colonnes;
		this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
	}

	/**
	 * Lignes données dans une liste typée par une classe mère du bean (superClasse) ; ses propriétés
	 * sont lues comme celles du bean.
	 */
	@SuppressWarnings("unchecked")
	public <S> BeanTableModel(Class<T> classe, Class<S> superClasse, List<S> data, List<BeanTableModelColumnInfo> colonnes) {
		this(classe, (List<T>) (List<?>) data, colonnes);
	}

	public List<T> getData() {
		return data;
	}

	/** Remplace les lignes. */
	public void setData(List<T> data) {
		this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
		fireTableDataChanged();
	}

	public List<BeanTableModelColumnInfo> getColonnes() {
		return colonnes;
	}

	public T getObjet(int ligne) {
		return data.get(ligne);
	}

	public int indexOf(T objet) {
		return data.indexOf(objet);
	}

	public void ajouterLigne(T objet) {
		data.add(objet);
		fireTableRowsInserted(data.size() - 1, data.size() - 1);
	}

	public void supprimerLigne(T objet) {
		int ligne = data.indexOf(objet);
		if (ligne >= 0) {
			data.remove(ligne);
			fireTableRowsDeleted(ligne, ligne);
		}
	}

	public int getRowCount() {
		return data.size();
	}

	public int getColumnCount() {
		return colonnes.size();
	}

	@Override
	public String getColumnName(int column) {
		return colonnes.get(column).getTitre();
	}

	/** Le type déclaré de la propriété (pour le tri), Object s'il n'est pas connu. */
	@Override
	public Class<?> getColumnClass(int column) {
		Class<?> type = classe;
		for (String cle : colonnes.get(column).getCle().split("\\.")) {
			Method accesseur = type == null ? null : accesseur(type, cle);
			if (accesseur == null) {
				return Object.class;
			}
			type = accesseur.getReturnType();
		}
		if (type.isPrimitive()) {
			return type == boolean.class ? Boolean.class : type == int.class ? Integer.class : type == long.class ? Long.class : type == double.class ? Double.class : Object.class;
		}
		return type;
	}

	public Object getValueAt(int row, int column) {
		return valeur(data.get(row), colonnes.get(column).getCle());
	}

	private static Object valeur(Object bean, String chemin) {
		Object courant = bean;
		for (String cle : chemin.split("\\.")) {
			if (courant == null) {
				return null;
			}
			if (courant instanceof Map) {
				courant = ((Map<?, ?>) courant).get(cle);
				continue;
			}
			Method accesseur = accesseur(courant.getClass(), cle);
			if (accesseur == null) {
				LOGGER.warn("Propriété {} introuvable sur {}", cle, courant.getClass().getName());
				return null;
			}
			try {
				courant = accesseur.invoke(courant);
			} catch (ReflectiveOperationException e) {
				LOGGER.error("Lecture de {} sur {}", cle, courant.getClass().getName(), e);
				return null;
			}
		}
		return courant;
	}

	/** La méthode publique sans argument nommée getCle, isCle ou cle (casse ignorée), dans cet ordre. */
	private static synchronized Method accesseur(Class<?> type, String cle) {
		String nom = type.getName() + "#" + cle;
		if (!ACCESSEURS.containsKey(nom)) {
			Method trouve = null;
			int rangTrouve = 3;
			for (Method methode : type.getMethods()) {
				if (methode.getParameterCount() > 0 || methode.getReturnType() == void.class || methode.getDeclaringClass() == Object.class) {
					continue;
				}
				String n = methode.getName();
				int rang = n.equalsIgnoreCase("get" + cle) ? 0 : n.equalsIgnoreCase("is" + cle) ? 1 : n.equalsIgnoreCase(cle) ? 2 : 3;
				if (rang < rangTrouve) {
					rangTrouve = rang;
					trouve = methode;
				}
			}
			if (trouve != null) {
				trouve.trySetAccessible();
			}
			ACCESSEURS.put(nom, trouve);
		}
		return ACCESSEURS.get(nom);
	}
}
