package org.zalmerix.gfcmissions.client.paiement;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;

/** Jobs 45-58 of the Paiement tab, on missions made in the header. */
class PaiementJobsTest {

	@Test
	void job45UneMissionSansTrajetNeCouteRien() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 3, "04/05/2026 08:00", "05/05/2026 18:00", "Jury à Albi");
		assertEquals("ECO", mission.toEtat().code());
		assertEquals(0, BigDecimal.ZERO.compareTo(mission.montantTotal()));
	}
}
