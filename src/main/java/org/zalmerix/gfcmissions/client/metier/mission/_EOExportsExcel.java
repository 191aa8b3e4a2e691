package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "ExportsExcel" entity, backed by GFC_MISSIONS.MIS_EXPORTS_EXCEL.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 * kedSql is a query template holding the placeholders $P{EXER}, $P{MOIS} and $P{MOISCODE}.
 */
public abstract class _EOExportsExcel extends EOGenericRecord {

	/**
	 * Shared by the fetch specifications and the class-description lookup in this class.
	 */
	public static final String ENTITY_NAME = "ExportsExcel";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_EXPORTS_EXCEL";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String KED_COMMENTAIRE_KEY = "kedCommentaire";
	public static final String KED_SQL_KEY = "kedSql";
	public static final String KED_TEMPLATE_KEY = "kedTemplate";
	public static final String KED_TYPE_KEY = "kedType";

	public static final String ID_KEY = "id";

	public static final String KED_COMMENTAIRE_COLKEY = "KED_COMMENTAIRE";
	public static final String KED_SQL_COLKEY = "KED_SQL";
	public static final String KED_TEMPLATE_COLKEY = "KED_TEMPLATE";
	public static final String KED_TYPE_COLKEY = "KED_TYPE";

	/**
	 * The primary key column is ID_EXPORT_EXCEL while the key stays id.
	 */
	public static final String ID_COLKEY = "ID_EXPORT_EXCEL";

	public _EOExportsExcel() {
		super();
	}

	public String kedCommentaire() {
		return (String) storedValueForKey(KED_COMMENTAIRE_KEY);
	}

	public void setKedCommentaire(String value) {
		takeStoredValueForKey(value, KED_COMMENTAIRE_KEY);
	}

	/**
	 * Returned verbatim: the $P{EXER}, $P{MOIS} and $P{MOISCODE} placeholders are still in the
	 * text and must be replaced before the query runs.
	 */
	public String kedSql() {
		return (String) storedValueForKey(KED_SQL_KEY);
	}

	/**
	 * Stored as given; nothing here checks the placeholders, so a template lacking one is
	 * accepted.
	 */
	public void setKedSql(String value) {
		takeStoredValueForKey(value, KED_SQL_KEY);
	}

	public String kedTemplate() {
		return (String) storedValueForKey(KED_TEMPLATE_KEY);
	}

	public void setKedTemplate(String value) {
		takeStoredValueForKey(value, KED_TEMPLATE_KEY);
	}

	public String kedType() {
		return (String) storedValueForKey(KED_TYPE_KEY);
	}

	public void setKedType(String value) {
		takeStoredValueForKey(value, KED_TYPE_KEY);
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// Null when no loaded model declares entityName, which would otherwise surface as a later
		// null dereference.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		// A null global ID creates a new object rather than faulting an existing row.
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		// Only inserted objects are written by the next saveChanges.
		editingContext.insertObject(instance);
		return instance;
	}

	public static NSArray<EOExportsExcel> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOExportsExcel> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOExportsExcel> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOExportsExcel> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// Deep, so sub-entities of ExportsExcel are included.
		fetchSpec.setIsDeep(true);
		// The shorter overloads always pass false here.
		fetchSpec.setUsesDistinct(distinct);
		return (NSArray<EOExportsExcel>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOExportsExcel fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// Every match is loaded only to be counted, so a loose qualifier fetches all rows before
		// throwing.
		NSArray<EOExportsExcel> eoObjects = fetchAll(editingContext, qualifier, null);
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOExportsExcel fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOExportsExcel fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		NSArray<EOExportsExcel> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		// Without sortOrderings, the first row depends on the database's return order.
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
