/*
 * Common view of an entity as an id, a code and a label, with Jackson told how to rebuild the
 * concrete class.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "@class")
@JsonSubTypes({
    @JsonSubTypes.Type(value = CodeExercice.class, name = "CodeExercice"),
    @JsonSubTypes.Type(value = DestinationDepense.class, name = "DestinationDepense"),
    @JsonSubTypes.Type(value = ModePaiement.class, name = "ModePaiement"),
    @JsonSubTypes.Type(value = NatureDepenseExercice.class, name = "NatureDepenseExercice"),
    @JsonSubTypes.Type(value = PlanComptableExercice.class, name = "PlanComptableExercice")
})
public interface CodeLibelleEntite {
    Long getId();
    String getCode();
    String getLibelle();
}
