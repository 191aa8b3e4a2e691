/* Stand-in for WebObjects' EOClassDescription (com.webobjects.eocontrol): the description of an
 * entity, read by reflection from its generated class (no separate model). Entity classes are the
 * concrete EOGenericRecord subclasses declaring a public static final String ENTITY_NAME; those
 * under package org.zalmerix are found by scanning the class path once. Keys are the values of the
 * *_KEY constants: TO_*_KEY and any key whose accessor (the public no-arg method named as the key)
 * returns an enterprise object or an NSArray are relationships, the others attributes. */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOClassDescription {

	private static final Logger LOGGER = LoggerFactory.getLogger(EOClassDescription.class);
	private static final String PACKAGE_SCANNE = "org/zalmerix";
	private static final Map<String, EOClassDescription> PAR_NOM = new ConcurrentHashMap<String, EOClassDescription>();
	private static final Map<Class<?>, EOClassDescription> PAR_CLASSE = new ConcurrentHashMap<Class<?>, EOClassDescription>();
	private static boolean scanFait;

	private final Class<?> entityClass;
	private final String entityName;
	private NSArray<String> attributeKeys;
	private NSArray<String> toOneKeys;
	private NSArray<String> toManyKeys;
	private final Map<String, String> inverses = new ConcurrentHashMap<String, String>();

	private EOClassDescription(Class<?> entityClass, String entityName) {
		this.entityClass = entityClass;
		this.entityName = entityName;
	}

	// ---- registry

	/** The description of the entity, or null if no entity class has that name. */
	public static EOClassDescription classDescriptionForEntityName(String entityName) {
		EOClassDescription cd = PAR_NOM.get(entityName);
		if (cd == null) {
			scan();
			cd = PAR_NOM.get(entityName);
		}
		return cd;
	}

	/** The description of an entity class, or of the entity class extending the given class. */
	public static EOClassDescription classDescriptionForClass(Class<?> c) {
		EOClassDescription cd = PAR_CLASSE.get(c);
		if (cd != null) {
			return cd;
		}
		if (EOGenericRecord.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
			return registerClass(c);
		}
		scan();
		for (EOClassDescription d : PAR_NOM.values()) {
			if (c.isAssignableFrom(d.entityClass)) {
				return d;
			}
		}
		return null;
	}

	/** Registers an entity class (its ENTITY_NAME, else its simple name). Of two classes of the same
	 * entity, the more general one is kept. */
	public static synchronized EOClassDescription registerClass(Class<?> c) {
		EOClassDescription cd = PAR_CLASSE.get(c);
		if (cd != null) {
			return cd;
		}
		String nom = lireConstante(c, "ENTITY_NAME");
		cd = new EOClassDescription(c, nom == null ? c.getSimpleName() : nom);
		PAR_CLASSE.put(c, cd);
		EOClassDescription existant = PAR_NOM.get(cd.entityName);
		if (existant == null || c.isAssignableFrom(existant.entityClass)) {
			PAR_NOM.put(cd.entityName, cd);
		}
		return cd;
	}

	private static String lireConstante(Class<?> c, String name) {
		try {
			Field f = c.getField(name);
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
				return (String) f.get(null);
			}
		} catch (NoSuchFieldException | IllegalAccessException e) {
			// absent
		}
		return null;
	}

	private static synchronized void scan() {
		if (scanFait) {
			return;
		}
		scanFait = true;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = EOClassDescription.class.getClassLoader();
		}
		Set<String> noms = new LinkedHashSet<String>();
		try {
			Enumeration<URL> urls = loader.getResources(PACKAGE_SCANNE);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("file".equals(url.getProtocol())) {
					Path racine = Paths.get(new URI(url.toString())).getParent().getParent();
					try (Stream<Path> fichiers = Files.walk(Paths.get(new URI(url.toString())))) {
						fichiers.map(p -> racine.relativize(p).toString().replace(File.separatorChar, '/')).forEach(n -> ajouterNomClasse(noms, n));
					}
				} else if ("jar".equals(url.getProtocol())) {
					JarURLConnection connexion = (JarURLConnection) url.openConnection();
					connexion.setUseCaches(false);
					try (JarFile jar = connexion.getJarFile()) {
						for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
							String n = e.nextElement().getName();
							if (n.startsWith(PACKAGE_SCANNE + "/")) {
								ajouterNomClasse(noms, n);
							}
						}
					}
				}
			}
		} catch (IOException | java.net.URISyntaxException e) {
			LOGGER.error("Recherche des entités impossible", e);
		}
		for (String nom : noms) {
			try {
				Class<?> c = Class.forName(nom, false, loader);
				if (EOGenericRecord.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers()) && lireConstante(c, "ENTITY_NAME") != null) {
					registerClass(c);
				}
			} catch (Throwable t) {
				LOGGER.debug("Classe ignorée : {}", nom);
			}
		}
	}

	private static void ajouterNomClasse(Set<String> noms, String chemin) {
		if (chemin.endsWith(".class") && chemin.indexOf('$') < 0) {
			noms.add(chemin.substring(0, chemin.length() - ".class".length()).replace('/', '.'));
		}
	}

	// ---- description

	public String entityName() {
		return entityName;
	}

	public Class<?> entityClass() {
		return entityClass;
	}

	/** A new instance of the entity class (not inserted in ec). */
	public EOEnterpriseObject createInstanceWithEditingContext(EOEditingContext ec, EOGlobalID gid) {
		try {
			return (EOEnterpriseObject) entityClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Instanciation impossible de " + entityClass.getName(), e);
		}
	}

	/** The value of a public static String constant of the entity class (e.g. "ID_MISSION_COLKEY"), or null. */
	public String staticStringConstant(String name) {
		return lireConstante(entityClass, name);
	}

	private Method accessor(String key) {
		try {
			Method m = entityClass.getMethod(key);
			return Modifier.isStatic(m.getModifiers()) ? null : m;
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private synchronized void lireCles() {
		if (attributeKeys != null) {
			return;
		}
		Set<String> attributs = new LinkedHashSet<String>();
		Set<String> toOne = new LinkedHashSet<String>();
		Set<String> toMany = new LinkedHashSet<String>();
		for (Field f : entityClass.getFields()) {
			String nom = f.getName();
			if (!Modifier.isStatic(f.getModifiers()) || f.getType() != String.class || !nom.endsWith("_KEY") || nom.startsWith("ENTITY_")) {
				continue;
			}
			String key = lireConstante(entityClass, nom);
			if (key == null) {
				continue;
			}
			Method m = accessor(key);
			Class<?> type = m == null ? null : m.getReturnType();
			if (type != null && NSArray.class.isAssignableFrom(type)) {
				toMany.add(key);
			} else if (type != null && EOEnterpriseObject.class.isAssignableFrom(type) || nom.startsWith("TO_")) {
				toOne.add(key);
			} else {
				attributs.add(key);
			}
		}
		attributs.removeAll(toOne);
		attributs.removeAll(toMany);
		toOne.removeAll(toMany);
		toOneKeys = new NSArray<String>(toOne);
		toManyKeys = new NSArray<String>(toMany);
		attributeKeys = new NSArray<String>(attributs);
	}

	public NSArray<String> attributeKeys() {
		lireCles();
		return attributeKeys;
	}

	public NSArray<String> toOneRelationshipKeys() {
		lireCles();
		return toOneKeys;
	}

	public NSArray<String> toManyRelationshipKeys() {
		lireCles();
		return toManyKeys;
	}

	/** The class the relationship leads to: the accessor's return type (to-one), the element type of
	 * its NSArray return type (to-many). */
	private Class<?> destinationClass(String key) {
		Method m = accessor(key);
		if (m == null) {
			return null;
		}
		if (!toManyRelationshipKeys().contains(key)) {
			return m.getReturnType();
		}
		Type t = m.getGenericReturnType();
		if (t instanceof ParameterizedType) {
			Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
			if (arg instanceof ParameterizedType) {
				arg = ((ParameterizedType) arg).getRawType();
			}
			if (arg instanceof Class) {
				return (Class<?>) arg;
			}
		}
		return null;
	}

	public EOClassDescription classDescriptionForDestinationKey(String key) {
		Class<?> c = destinationClass(key);
		return c == null || !EOEnterpriseObject.class.isAssignableFrom(c) ? null : classDescriptionForClass(c);
	}

	/** The key of the opposite relationship in the destination entity, or null: for a to-many, the
	 * destination's to-one leading to this class; for a to-one, the destination's to-many whose
	 * elements are of this class. */
	public String inverseForRelationshipKey(String key) {
		String inverse = inverses.get(key);
		if (inverse == null) {
			inverse = chercherInverse(key);
			inverses.put(key, inverse == null ? "" : inverse);
		}
		return inverse == null || inverse.isEmpty() ? null : inverse;
	}

	private String chercherInverse(String key) {
		EOClassDescription destination = classDescriptionForDestinationKey(key);
		if (destination == null) {
			return null;
		}
		List<String> candidats = new ArrayList<String>(toManyRelationshipKeys().contains(key) ? destination.toOneRelationshipKeys() : destination.toManyRelationshipKeys());
		String approche = null;
		for (String k : candidats) {
			Class<?> c = destination.destinationClass(k);
			if (c == entityClass) {
				return k;
			}
			if (approche == null && c != null && c.isAssignableFrom(entityClass) && c != Object.class && EOEnterpriseObject.class.isAssignableFrom(c)) {
				approche = k;
			}
		}
		return approche;
	}

	@Override
	public String toString() {
		return "EOClassDescription(" + entityName + ")";
	}
}
