/*
 * Shows report or export bytes returned by the server in a local viewer. A result dictionary is
 * checked for a "data" entry: if it is absent, an error dialog shows the dictionary's "message",
 * and otherwise the bytes are written to the client's print directory with a pdf or xls extension.
 * Every public entry point goes through afficherFichier, which casts the shared application to
 * ApplicationClient to find that directory.
 */
package org.zalmerix.gfcmissions.client.editions;

import com.webobjects.eoapplication.EOApplication;
import com.webobjects.eoapplication.EODialogs;
import com.webobjects.foundation.NSData;
import com.webobjects.foundation.NSDictionary;

import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.common.utilities.UtilitairesFichier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CocktailEditions {
	private static final Logger LOGGER = LoggerFactory.getLogger(CocktailEditions.class);

	public static final String EXTENSION_PDF = "pdf";

	public static final String EXTENSION_EXCEL = "xls";
	
    public static void afficherPdf(NSData datas, String fileName) {
		afficherFichier(datas,null,fileName, EXTENSION_PDF);
	}

    /**
     * A non-null dir replaces the application's print directory. Every caller here passes null, so
     * files go to directoryImpression(). The final true is passed unchanged to
     * UtilitairesFichier.afficherFichier.
     */
    private static void afficherFichier(NSData datas,String dir, String fileName, String extension) {
    	String cheminDir = ((ApplicationClient)EOApplication.sharedApplication()).directoryImpression();
    	if (dir != null) {
    		cheminDir = dir;
    	}
        UtilitairesFichier.afficherFichier(datas, cheminDir, fileName, extension, true);
    }
    
	/**
	 * A null dictionary opens the error dialog with a null message. A dictionary with no "data"
	 * entry shows its "message" entry, which must be a String or the cast fails.
	 */
	public static void manageDicoEdition(NSDictionary dico, String fileName) {
		if (dico == null || dico.objectForKey("data") ==null) {
			EODialogs.runErrorDialog("ERREUR", dico == null ? null : (String)dico.objectForKey("message"));
		} else {
			afficherPdf((NSData)dico.objectForKey("data"), fileName);
		}
	}

	/**
	 * Applies the same checks as manageDicoEdition, but saves the bytes with the xls extension
	 * instead of pdf.
	 */
	public static void manageDicoExportExcel(NSDictionary dico, String fileName) {
		if (dico == null || dico.objectForKey("data") ==null) {
			EODialogs.runErrorDialog("ERREUR", dico == null ? null : (String)dico.objectForKey("message"));
		} else {
			afficherFichier((NSData)dico.objectForKey("data"), null, fileName, EXTENSION_EXCEL);
		}
	}
	

}
