/*
 * Returns a new list, in input order, of the BudgetParametre entries whose type and budget
 * exercise both equal the given values.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class BudgetParametreFiltre {
	public static List<BudgetParametre> filtreParAnneeEtType(List<BudgetParametre> listeBudgetParametre, Integer annee, BudgetParametreType type){
		return listeBudgetParametre.stream()
								   .filter(buildFiltrerAnneeEtType(annee, type))
								   .collect(Collectors.toList());
	}
	
	private static Predicate<BudgetParametre> buildFiltrerAnneeEtType(Integer annee, BudgetParametreType type) {
		// type is tested first, so the exercise lookup runs only on a type match.
		return conge -> 
						type.equals(conge.getType()) &&
						annee.equals(conge.getExerciceBudgetaire().getExercice());
	}
}
