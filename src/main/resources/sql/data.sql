-- Reference rows the jobs need.

-- Editions > Editions / Statistiques (exercice 2026): rows the four tabs need, seeded by the entity blocks
-- (details in the helpers' contract, section "Rows the editions need").
-- Cumul Kms: a valid 2026 mission (TEM_VALIDE 'O', DATE_DEBUT in 2026, ID_ETAT <> 8) of a fournisseur seen in
--   GRHUM.V_FOURNIS_INDIVIDU, with a MIS_TRAJET and a MIS_TRAJET_TRANSPORTS row whose KMS_TARIF_1..3 are not null, sum > 0.
-- Etat Budgetaire: a mission of ID_EXERCICE 2026 in a MIS_ETAT of CODE 'ECO' or 'TER', a MIS_BUDGET row on an EB of
--   GFC_API.VAPI_ADM_EB_EXER (EXE_ORDRE 2026) granted to the admin's UTL_ORDRE in GFC_API.VAPI_ADM_UTILISATEUR_EB.
-- Avances: a valid MIS_AVANCES row of a mission, its MIS_DEPENSES -> VAPI_DEP_DP_LIGNE -> VAPI_DEP_REPART_BUDGET ->
--   VAPI_ADM_EB chain, the EB granted to the admin's UTL_ORDRE.
-- Reversements (tab disabled): a JEFY_DEPENSE.DEPENSE_BUDGET of negative DEP_TTC_SAISIE on a 2026 ENGAGE_BUDGET of
--   TYPE_APPLICATION 'GFC-MISSIONS'.

-- ent-other: persons, suppliers, RIBs, addresses, corps, structures, the administrator and its rights, exercices,
-- budget entities and nomenclatures. Administrator: login 'admin', NO_INDIVIDU 1, PERS_ID 1, UTL_ORDRE 1, FOU_ORDRE 1.
INSERT INTO GRHUM.INDIVIDU_ULR (NO_INDIVIDU, PERS_ID, NOM_USUEL, PRENOM, IND_QUALITE, D_NAISSANCE) VALUES
	(1, 1, 'ADMIN', 'Administrateur', 'Administrateur', NULL),
	(2, 2, 'DURAND', 'Marie', 'Maître de conférences', DATE '1980-03-12'),
	(3, 3, 'MARTIN', 'Pierre', 'Ingénieur d''études', DATE '1975-09-30'),
	(4, 4, 'BERNARD', 'Sophie', 'Professeure des universités', DATE '1968-01-05');
INSERT INTO GRHUM.COMPTE (CPT_ORDRE, PERS_ID, CPT_LOGIN) VALUES (1, 1, 'admin'), (2, 2, 'mdurand');
INSERT INTO GRHUM.FOURNIS_ULR (FOU_ORDRE, PERS_ID, NO_INDIVIDU, FOU_CODE, FOU_VALIDE, NOM, PRENOM, RESIDENCE) VALUES
	(1, 1, 1, 'F00001', 'O', 'ADMIN', 'Administrateur', 'Toulouse'),
	(2, 2, 2, 'F00002', 'O', 'DURAND', 'Marie', 'Toulouse'),
	(3, 3, 3, 'F00003', 'O', 'MARTIN', 'Pierre', 'Albi'),
	(4, 4, 4, 'F00004', 'O', 'BERNARD', 'Sophie', 'Toulouse');
INSERT INTO GRHUM.BANQUE (BANQ_ORDRE, BIC, DOMICILIATION) VALUES
	(1, 'CEPAFRPP313', 'CAISSE D''EPARGNE TOULOUSE'),
	(2, 'AGRIFRPP878', 'CREDIT AGRICOLE ALBI'),
	(3, 'BNPAFRPPTLS', 'BNP PARIBAS TOULOUSE');
INSERT INTO GRHUM.RIBFOUR_ULR (RIB_ORDRE, FOU_ORDRE, BANQ_ORDRE, RIB_ETAB, RIB_GUICH, RIB_NUM, RIB_CLE, RIB_TITCO, IBAN, RIB_VALIDE) VALUES
	(1, 1, 3, '30004', '00819', '00011223344', '17', 'ADMIN Administrateur', 'FR7630004008190001122334417', 'O'),
	(2, 2, 1, '30003', '03100', '00020123456', '16', 'DURAND Marie', 'FR7630003031000002012345616', 'O'),
	(3, 3, 2, '17806', '00210', '98765432100', '27', 'MARTIN Pierre', 'FR7617806002109876543210027', 'O'),
	(4, 4, 1, '11306', '00030', '12345678901', '16', 'BERNARD Sophie', 'FR7611306000301234567890116', 'O');
INSERT INTO GRHUM.ADRESSE (ADR_ORDRE, ADR_ADRESSE1, CODE_POSTAL, VILLE) VALUES
	(1, '118 route de Narbonne', '31062', 'Toulouse'),
	(2, '12 rue des Lilas', '31000', 'Toulouse'),
	(3, '5 allée Jean Jaurès', '31000', 'Toulouse'),
	(4, '3 place du Vigan', '81000', 'Albi'),
	(5, '8 rue des Tourneurs', '31000', 'Toulouse');
INSERT INTO GRHUM.REPART_PERSONNE_ADRESSE (RPA_ORDRE, PERS_ID, ADR_ORDRE, TADR_CODE) VALUES
	(1, 1, 2, 'PERSO'), (2, 1, 1, 'PRO'),
	(3, 2, 3, 'PERSO'), (4, 2, 1, 'PRO'),
	(5, 3, 4, 'PERSO'), (6, 3, 1, 'PRO'),
	(7, 4, 5, 'PERSO'), (8, 4, 1, 'PRO');
INSERT INTO GRHUM.GRHUM_PARAMETRES (PARAM_ORDRE, PARAM_KEY, PARAM_VALUE) VALUES (1, 'GRHUM_VILLE', 'Toulouse');
INSERT INTO GRHUM.CORPS (ID_CORPS, C_CORPS, LC_CORPS, LL_CORPS, C_CATEGORIE) VALUES
	(1, '300', 'MCF', 'Maître de conférences', 'A'),
	(2, '301', 'PR', 'Professeur des universités', 'A'),
	(3, '841', 'IGE', 'Ingénieur d''études', 'A'),
	(4, 'ETU', 'ETUDIANT', 'Etudiant', NULL),
	(5, 'EXT', 'INT. EXT.', 'Intervenant extérieur', NULL);
INSERT INTO MANGUE.ELEMENT_CARRIERE (ID_ELEMENT_CARRIERE, NO_INDIVIDU, ID_CORPS, D_EFFET_ELEMENT, D_FIN_ELEMENT) VALUES
	(1, 2, 1, DATE '2012-09-01', NULL),
	(2, 3, 3, DATE '2010-01-01', NULL),
	(3, 4, 1, DATE '2000-09-01', DATE '2009-08-31'),
	(4, 4, 2, DATE '2009-09-01', NULL);
INSERT INTO GRHUM.STRUCTURE_ULR (C_STRUCTURE, LC_STRUCTURE, LL_STRUCTURE, C_STRUCTURE_PERE) VALUES
	(1, 'UNIV', 'Université', NULL),
	(2, 'UFR SCI', 'UFR Sciences', 1),
	(3, 'SERV CENT', 'Services centraux', 1),
	(4, 'AGENCE CPT', 'Agence comptable', 3);

INSERT INTO JEFY_ADMIN.TYPE_APPLICATION (TYAP_ID, TYAP_LIBELLE) VALUES (170, 'GFC-MISSIONS');
INSERT INTO JEFY_ADMIN.UTILISATEUR (UTL_ORDRE, NO_INDIVIDU, PERS_ID) VALUES (1, 1, 1), (2, 2, 2);
INSERT INTO JEFY_ADMIN.FONCTION (FON_ORDRE, TYAP_ID, FON_ID_INTERNE, FON_LIBELLE) VALUES
	(1, 170, 'CREATION', 'Création et modification des missions'),
	(2, 170, 'LIQUIDATION', 'Liquidation des missions et des avances'),
	(3, 170, 'MISSION_PERSO', 'Création de ses missions personnelles'),
	(4, 170, 'PARAMS_APP', 'Paramétrage de l''application'),
	(5, 170, 'PREMISSION', 'Création de pré-missions'),
	(6, 170, 'REVALIDATION', 'Revalidation des missions'),
	(7, 170, 'SOLDE_ENG', 'Solde des engagements');
-- admin: every right; mdurand: her own missions only
INSERT INTO JEFY_ADMIN.UTILISATEUR_FONCT (UF_ORDRE, UTL_ORDRE, FON_ORDRE) VALUES
	(1, 1, 1), (2, 1, 2), (3, 1, 3), (4, 1, 4), (5, 1, 5), (6, 1, 6), (7, 1, 7),
	(8, 2, 3);
INSERT INTO JEFY_ADMIN.EXERCICE (EXE_ORDRE, EXE_EXERCICE, EXE_STAT, EXE_STAT_ENG) VALUES
	(2025, 2025, 'C', 'C'),
	(2026, 2026, 'O', 'O');
INSERT INTO JEFY_ADMIN.CODE_ANALYTIQUE (CAN_ID, CAN_CODE, CAN_LIBELLE) VALUES
	(1, 'RECH01', 'Projets de recherche'),
	(2, 'FC01', 'Formation continue'),
	(3, 'COLLOQ', 'Colloques et congrès');
INSERT INTO MARACUJA.PLAN_COMPTABLE_EXER (PCOE_ID, EXE_ORDRE, PCO_NUM, PCO_LIBELLE) VALUES
	(1, 2026, '6251', 'Voyages et déplacements'),
	(2, 2026, '6256', 'Missions'),
	(3, 2026, '6257', 'Réceptions');

INSERT INTO GFC_API.VAPI_ADM_DESTINATION_DEPENSE (ID_DESTINATION_DEPENSE, CODE, LIBELLE) VALUES
	(1, '101', 'Formation initiale et continue'),
	(2, '150', 'Recherche universitaire'),
	(3, '600', 'Pilotage et support');
INSERT INTO GFC_API.VAPI_ADM_EB (ID_ADM_EB, ORG_UB, ORG_CR, ORG_SOUSCR) VALUES
	(1, '900', 'MISS', 'DEPL'),
	(2, '900', 'MISS', NULL),
	(3, '910', 'SCIENCES', 'LABO1'),
	(4, '920', 'DRH', NULL);
-- the same EBs under their other names: open on 2025 and 2026, and the old JEFY_ADMIN.ORGAN (ORG_ID = ID_ADM_EB)
INSERT INTO GFC_API.VAPI_ADM_EB_EXER (ID_ADM_EB, EXE_ORDRE, ORG_UB, ORG_CR, ORG_SOUSCR)
	SELECT eb.ID_ADM_EB, x.EXE_ORDRE, eb.ORG_UB, eb.ORG_CR, eb.ORG_SOUSCR FROM GFC_API.VAPI_ADM_EB eb, JEFY_ADMIN.EXERCICE x;
INSERT INTO JEFY_ADMIN.ORGAN (ORG_ID, ORG_UB, ORG_CR, ORG_SOUSCR) SELECT ID_ADM_EB, ORG_UB, ORG_CR, ORG_SOUSCR FROM GFC_API.VAPI_ADM_EB;
-- the EBs each user may spend on: admin all, mdurand her laboratory
INSERT INTO GFC_API.VAPI_ADM_UTILISATEUR_EB (ID_ADM_EB, UTL_ORDRE) VALUES (1, 1), (2, 1), (3, 1), (4, 1), (3, 2);
INSERT INTO GFC_API.VAPI_DEP_COMMANDE_LIGNE (ID_DEP_COMMANDE_LIGNE, NUMERO, LIBELLE_COMMANDE, LIBELLE_LIGNE, MONTANT) VALUES
	(1, '2026-0001', 'Billets de train', 'Toulouse - Paris aller-retour', 150.00),
	(2, '2026-0002', 'Hébergement', 'Nuitées colloque', 240.00);
-- the DP of the advance of mission 1 (Editions > Avances) and an EJ line of 2026
INSERT INTO GFC_API.VAPI_DEP_DP_LIGNE (ID_DEP_DP_LIGNE, NUM_DP, ETAT_DP, DATE_CREATION_DP, DATE_PAIEMENT_DP, MONTANT_DP) VALUES
	(1, '1', 'PAYEE', '2026-02-20', '2026-02-25', 80.00);
INSERT INTO GFC_API.VAPI_DEP_REPART_BUDGET (ID_DEP_REPART_BUDGET, ID_DEP_DP_LIGNE, ID_EB) VALUES (1, 1, 1);
INSERT INTO GFC_API.VAPI_ADM_TYPE_ETAT (TYET_ID, TYET_LIBELLE) VALUES (1, 'VALIDE');
INSERT INTO GFC_API.VAPI_DEP_EJ_EXT_LIGNE (ID_DEP_EJ_EXTERNE_LIGNE, ID_EXERCICE, NUMERO_EJ, DATE_CREATION, MONTANT_TTC, TYET_ID) VALUES
	(1, 2026, '2026-0001', DATE '2026-02-15', 150.00, 1);

-- ent-mission: reference rows of GFC_MISSIONS (and of the GFC_API views of EOModePaiement, EONatureDepense,
-- EOOperation), then mission 1 (2026, DURAND Marie) that the editions and the engagements window read.
-- Etat codes (FinderEtat.getEtat): a mission has a state (toEtat) and a budgetary state (toEtatBudgetaire);
-- ID_ETAT 8 is the cancelled state (editions/EditionCumulKmsCtrl leaves it out).
INSERT INTO GFC_MISSIONS.MIS_ETAT (ID_ETAT, CODE, LIBELLE, TYPE_ETAT) VALUES
	(1, 'ECO', 'En cours', 'COMMUN'),
	(2, 'ORD', 'Ordre de mission', 'BUDGETAIRE'),
	(3, 'SIG', 'Signature', 'BUDGETAIRE'),
	(4, 'VIS', 'Visée', 'BUDGETAIRE'),
	(5, 'LIQ', 'Liquidée', 'BUDGETAIRE'),
	(6, 'PAY', 'Payée', 'COMMUN'),
	(7, 'TER', 'Terminée', 'COMMUN'),
	(8, 'ANN', 'Annulée', 'MISSION');
INSERT INTO GFC_MISSIONS.MIS_TITRE_MISSION (ID_TITRE_MISSION, LIBELLE, TEM_CTRL_CONGES, TEM_CTRL_DATES, TEM_CTRL_PLANNING,
	TEM_DEFAUT, TEM_PAIEMENT, TEM_PERMANENT, TEM_SAISIE_LBUD, TEM_VALIDE) VALUES
	(1, 'Mission', 'N', 'O', 'N', 'O', 'O', 'N', 'O', 'O'),
	(2, 'Mission sans frais', 'N', 'O', 'N', 'N', 'N', 'N', 'N', 'O'),
	(3, 'Mission permanente', 'N', 'N', 'N', 'N', 'O', 'O', 'O', 'O'),
	(4, 'Formation', 'N', 'O', 'N', 'N', 'O', 'N', 'O', 'O');
INSERT INTO GFC_MISSIONS.MIS_PAYEUR (ID_PAYEUR, CODE, LIBELLE_COURT, LIBELLE_IMPRIME, LIBELLE_LONG, ORDONNATEUR, VILLE,
	TEM_VALIDE) VALUES
	(1, 'AC', 'Agence comptable', 'L''agent comptable de l''université', 'Agence comptable de l''université',
		'Le président de l''université', 'Toulouse', 'O');
INSERT INTO GFC_MISSIONS.MIS_REMB_ZONE (ID_REMB_ZONE, CODE, LIBELLE, TEM_DOM_TOM, TEM_ETRANGER, TEM_VALIDE) VALUES
	(1, 'PARIS', 'Paris', 'N', 'N', 'O'),
	(2, 'PROVINCE', 'Province', 'N', 'N', 'O'),
	(3, 'DOM', 'Outre-mer', 'O', 'N', 'O'),
	(4, 'ETRANGER', 'Etranger', 'N', 'O', 'O');
INSERT INTO GFC_MISSIONS.MIS_MONNAIE (ID_MONNAIE, CODE, LIBELLE) VALUES
	(1, 'EUR', 'Euro'), (2, 'USD', 'Dollar des Etats-Unis'), (3, 'GBP', 'Livre sterling');
INSERT INTO GFC_MISSIONS.MIS_TAUX (ID_TAUX, ID_MONNAIE, DATE_DEBUT, TAUX) VALUES
	(1, 1, DATE '2002-01-01', 1), (2, 2, DATE '2026-01-01', 1.08), (3, 3, DATE '2026-01-01', 0.85);
INSERT INTO GFC_MISSIONS.MIS_PAYS (ID_PAYS, LIBELLE, ID_MONNAIE, ID_REMB_ZONE) VALUES
	(1, 'FRANCE', 1, 2), (2, 'ALLEMAGNE', 1, 4), (3, 'ETATS-UNIS', 2, 4), (4, 'ROYAUME-UNI', 3, 4);
-- code VP = personal vehicle (EOTypeTransport.isVehiculePersonnel), SNCF = train (isVehiculeSncf)
INSERT INTO GFC_MISSIONS.MIS_TYPE_TRANSPORT (ID_TYPE_TRANSPORT, CODE, LIBELLE, TEM_PERSONNEL, TEM_VALIDE) VALUES
	(1, 'VP', 'Véhicule personnel', 'O', 'O'),
	(2, 'SNCF', 'Train SNCF', 'N', 'O'),
	(3, 'AVION', 'Avion', 'N', 'O'),
	(4, 'TC', 'Transports en commun', 'N', 'O'),
	(5, 'TAXI', 'Taxi', 'N', 'O');
-- rates per km of personal vehicles by fiscal horsepower band, bands of 0-2000, 2001-10000 and over 10000 km
INSERT INTO GFC_MISSIONS.MIS_INDEMNITE_KM (ID_INDEMNITE_KM, ID_TYPE_TRANSPORT, ID_REMB_ZONE, DATE_DEBUT, DATE_FIN, PF_MINI,
	PF_MAXI, TARIF_1, TARIF_2, TARIF_3) VALUES
	(1, 1, 1, DATE '2023-01-01', NULL, 1, 5, 0.32, 0.40, 0.23),
	(2, 1, 1, DATE '2023-01-01', NULL, 6, 7, 0.41, 0.51, 0.30),
	(3, 1, 1, DATE '2023-01-01', NULL, 8, 99, 0.45, 0.55, 0.32),
	(4, 1, 2, DATE '2023-01-01', NULL, 1, 5, 0.32, 0.40, 0.23),
	(5, 1, 2, DATE '2023-01-01', NULL, 6, 7, 0.41, 0.51, 0.30),
	(6, 1, 2, DATE '2023-01-01', NULL, 8, 99, 0.45, 0.55, 0.32),
	(7, 1, 3, DATE '2023-01-01', NULL, 1, 5, 0.40, 0.48, 0.28),
	(8, 1, 3, DATE '2023-01-01', NULL, 6, 7, 0.49, 0.59, 0.35),
	(9, 1, 3, DATE '2023-01-01', NULL, 8, 99, 0.54, 0.64, 0.38);
INSERT INTO GFC_MISSIONS.MIS_TARIF_SNCF (ID_TARIF_SNCF, KM_DEBUT, KM_FIN, DATE_DEBUT, DATE_FIN, PRIX_KM) VALUES
	(1, 0, 100, DATE '2023-01-01', NULL, 0.25),
	(2, 101, 300, DATE '2023-01-01', NULL, 0.20),
	(3, 301, 9999, DATE '2023-01-01', NULL, 0.15);
INSERT INTO GFC_MISSIONS.MIS_INDEMNITES_JOURNALIERES (ID_INDEMNITE, ID_REMB_ZONE, ID_MONNAIE, DATE_DEBUT, DATE_FIN,
	MONTANT) VALUES
	(1, 1, 1, DATE '2023-01-01', NULL, 150.00),
	(2, 2, 1, DATE '2023-01-01', NULL, 130.00),
	(3, 3, 1, DATE '2023-01-01', NULL, 140.00),
	(4, 4, 1, DATE '2023-01-01', NULL, 160.00);
-- night (NUITS) and meal (REPAS) rates per zone
INSERT INTO GFC_MISSIONS.MIS_REMB_JOURNALIER (ID_REMB_JOURNALIER, ID_REMB_ZONE, TYPE_REMB, DATE_DEBUT, DATE_FIN, TARIF,
	DATE_MODIFICATION) VALUES
	(1, 1, 'NUITS', DATE '2023-01-01', NULL, 110.00, NULL),
	(2, 2, 'NUITS', DATE '2023-01-01', NULL, 90.00, NULL),
	(3, 3, 'NUITS', DATE '2023-01-01', NULL, 90.00, NULL),
	(4, 1, 'REPAS', DATE '2023-01-01', NULL, 20.00, NULL),
	(5, 2, 'REPAS', DATE '2023-01-01', NULL, 20.00, NULL),
	(6, 3, 'REPAS', DATE '2023-01-01', NULL, 20.00, NULL);
INSERT INTO GFC_MISSIONS.MIS_REMB_GROUPE (ID_REMB_GROUPE, LIBELLE, TEM_VALIDE) VALUES
	(1, 'Frais de transport', 'O'), (2, 'Frais divers', 'O'), (3, 'Forfaits', 'O'), (4, 'Déductions', 'O');
INSERT INTO GFC_MISSIONS.MIS_REMB_TYPE (ID_REMB_TYPE, ID_REMB_GROUPE, LIBELLE, SIGNE, OBSERVATIONS, TEM_VALIDE) VALUES
	(1, 1, 'Parking', 'POSITIF', 'Sur justificatif', 'O'),
	(2, 1, 'Péage', 'POSITIF', 'Sur justificatif', 'O'),
	(3, 1, 'Taxi', 'POSITIF', 'Sur justificatif', 'O'),
	(4, 2, 'Frais d''inscription', 'POSITIF', 'Colloques et congrès', 'O'),
	(5, 3, 'Forfait séjour', 'FORFAIT', 'Remplace les frais réels s''il est inférieur', 'O'),
	(6, 4, 'Repas pris en charge', 'NEGATIF', 'Repas offert par l''organisateur', 'O'),
	(7, 4, 'Billet pris en charge', 'NEUTRE', 'Billet payé par l''organisateur', 'O');
INSERT INTO GFC_MISSIONS.MIS_TRAJET_MOTIFS (ID_TRAJET_MOTIF, LIBELLE) VALUES
	(1, 'Réunion'), (2, 'Colloque'), (3, 'Formation'), (4, 'Jury');
INSERT INTO GFC_MISSIONS.MIS_DISTANCES (ID_DISTANCE, ORIGINE, DESTINATION, DISTANCE) VALUES
	(1, 'Toulouse', 'Albi', 77), (2, 'Toulouse', 'Bordeaux', 245), (3, 'Toulouse', 'Paris', 680);
-- payment modes of each exercice: MODE_CODE_AVANCE defaults to '30', MODE_CODE_CAP to '60' (admin/ParametrageCtrl)
INSERT INTO GFC_API.VAPI_ADM_MODE_PAIEMENT (ID_MODE_PAIEMENT, ID_EXERCICE, CODE, LIBELLE, DOMAINE, VALIDITE) VALUES
	(1, 2026, '10', 'Virement', 'VIREMENT', 'VALIDE'),
	(2, 2026, '30', 'Avance sur mission', 'VIREMENT', 'VALIDE'),
	(3, 2026, '60', 'Charges à payer', 'INTERNE', 'VALIDE'),
	(4, 2025, '10', 'Virement', 'VIREMENT', 'VALIDE'),
	(5, 2025, '30', 'Avance sur mission', 'VIREMENT', 'VALIDE'),
	(6, 2025, '60', 'Charges à payer', 'INTERNE', 'VALIDE');
INSERT INTO GFC_API.VAPI_ADM_NATURE_DEPENSE (ID_NATURE_DEPENSE, CODE, LIBELLE) VALUES (1, 'MIS', 'Déplacements et missions');
INSERT INTO GFC_API.VAPI_OPE_OPERATION (ID_OPERATION, OPE_NUMERO, LIBELLE) VALUES (1, 'OP-2026-001', 'Projet de recherche');
-- reimbursement quotient of the "5/3" check box
INSERT INTO GFC_MISSIONS.MIS_PARAMETRES (ID_PARAMETRE, ID_EXERCICE, PARAM_KEY, PARAM_VALUE, PARAM_COMMENTAIRE,
	DATE_MODIFICATION) VALUES
	(1, 2025, 'NUMERATEUR_REMB', '5', 'Numérateur du quotient de remboursement', NULL),
	(2, 2025, 'DENOMINATEUR_REMB', '3', 'Dénominateur du quotient de remboursement', NULL),
	(3, 2026, 'NUMERATEUR_REMB', '5', 'Numérateur du quotient de remboursement', NULL),
	(4, 2026, 'DENOMINATEUR_REMB', '3', 'Dénominateur du quotient de remboursement', NULL);
INSERT INTO GFC_MISSIONS.MIS_SIGNATAIRES_OM (ID_SIGNATAIRE_OM, ID_EB, ID_INDIVIDU) VALUES (1, 1, 4);
INSERT INTO GFC_MISSIONS.MIS_SIGNATAIRES_ETAT_FRAIS (ID_SIGNATAIRE_ETAT_FRAIS, ID_EB, ID_INDIVIDU) VALUES (1, 1, 4);
INSERT INTO GFC_MISSIONS.MIS_SIGNATAIRES_SERVICE (ID_SIGNATAIRE_SERVICE, ID_INDIVIDU, C_STRUCTURE) VALUES (1, 4, 2);
INSERT INTO GFC_MISSIONS.MIS_VEHICULE (ID_VEHICULE, ID_INDIVIDU, IMMATRICULATION, MARQUE, PUISSANCE, COMPAGNIE, POLICE) VALUES
	(1, 2, 'AB-123-CD', 'Peugeot 308', 6, 'MAIF', '1234567 A');
-- mission 1, exercice 2026, of DURAND Marie (NO_INDIVIDU / FOU_ORDRE / RIB_ORDRE 2), created by the admin: state ECO,
-- budgetary state ORD (its EJ 1 of 150.00 is engaged), one trajet by personal vehicle (120 km) with one night,
-- and an advance of 80.00 paid by the DP line 1.
INSERT INTO GFC_MISSIONS.MIS_MISSION (ID_MISSION, NUMERO, ID_EXERCICE, DATE_DEBUT, DATE_FIN, D_CREATION, MOTIF,
	OBSERVATIONS, OBSERVATIONS_CORPS, RESIDENCE, TEM_CAP, TEM_VALIDE, MONTANT_TOTAL, MONTANT_PAIEMENT, NUM_QUOTIENT_REMB,
	DEN_QUOTIENT_REMB, ID_CORPS, ID_ETAT, ID_ETAT_BUDGETAIRE, ID_FOURNISSEUR, ID_INDIVIDU, ID_PAYEUR, ID_RIB,
	ID_TITRE_MISSION, ID_UTILISATEUR_CREATION, ID_UTILISATEUR_MODIFICATION) VALUES
	(1, 1, 2026, TIMESTAMP '2026-03-02 08:00:00', TIMESTAMP '2026-03-03 18:00:00', TIMESTAMP '2026-02-10 09:30:00',
		'Réunion du réseau des laboratoires à Albi', NULL, 'Maître de conférences', 'Toulouse', 'N', 'O', 139.20, 139.20,
		1, 1, 1, 1, 2, 2, 2, 1, 2, 1, 1, 1);
INSERT INTO GFC_MISSIONS.MIS_TRAJET (ID_TRAJET, ID_MISSION, DATE_DEBUT, DATE_FIN, MOTIF, ID_PAYS, ID_REMB_ZONE, ID_TAUX) VALUES
	(1, 1, TIMESTAMP '2026-03-02 08:00:00', TIMESTAMP '2026-03-03 18:00:00', 'Réunion', 1, 2, 1);
INSERT INTO GFC_MISSIONS.MIS_TRAJET_TRANSPORTS (ID_TRAJET_TRANSPORT, ID_TRAJET, ID_TYPE_TRANSPORT, ID_VEHICULE,
	ID_INDEMNITE_KM, ID_TARIF_SNCF, ID_TAUX, DEPART, ARRIVEE, KMS, KMS_TARIF_1, KMS_TARIF_2, KMS_TARIF_3, MONTANT,
	MONTANT_PAIEMENT, OBSERVATIONS, TEM_VALIDE) VALUES
	(1, 1, 1, 1, 5, NULL, 1, 'Toulouse', 'Albi', 120, 120, 0, 0, 49.20, 49.20, 'Aller-retour', 'O');
INSERT INTO GFC_MISSIONS.MIS_TRAJET_NUITS (ID_TRAJET_NUITS, ID_TRAJET, NUITS, MONTANT) VALUES (1, 1, 1, 90.00);
INSERT INTO GFC_MISSIONS.MIS_BUDGET (ID_BUDGET, ID_MISSION, ID_EB, ID_CODE_ANALYTIQUE, ID_CODE_EXER, ID_DESTINATION,
	ID_MODE_PAIEMENT, ID_NATURE_DEPENSE, ID_OPERATION, ID_PLAN_COMPTABLE, MONTANT_BUDGETAIRE, MONTANT_REMBOURSE,
	OBSERVATIONS, QUOTITE, TEM_VALIDE) VALUES
	(1, 1, 1, 1, NULL, 2, 1, 1, NULL, 2, 150.00, 0, NULL, 100, 'O');
INSERT INTO GFC_MISSIONS.MIS_AVANCES (ID_AVANCE, ID_MISSION, ID_MODE_PAIEMENT, MONTANT, TEM_VALIDE, D_CREATION) VALUES
	(1, 1, 2, 80.00, 'O', TIMESTAMP '2026-02-20 10:00:00');
INSERT INTO GFC_MISSIONS.MIS_DEPENSES (ID_MIS_DEPENSE, ID_MISSION, ID_AVANCE, ID_DEP_DP_LIGNE, ID_DEP_EJ_EXT_LIGNE) VALUES
	(1, 1, 1, 1, NULL),
	(2, 1, NULL, NULL, 1);

-- admin-a: the head of each structure, as the directory holds it (Signataires Services > Initialiser / Annuaire)
UPDATE GRHUM.STRUCTURE_ULR SET GRP_RESPONSABLE = 4 WHERE C_STRUCTURE IN (1, 2);
UPDATE GRHUM.STRUCTURE_ULR SET GRP_RESPONSABLE = 3 WHERE C_STRUCTURE IN (3, 4);

-- finders: the general parameters of 2026 (admin/ParametrageCtrl, ParametresFinder), the values the screens take when
-- a key is absent, but the "5/3" rate allowed and the signatories read from the application's own tables
-- (client.factory.FactorySignataires); a UB-level EB (no CR) holding the UB's signatories of the ordre de mission and
-- of the état de frais, and the establishment's service signatory (ORDONNATEUR 'ETAB').
INSERT INTO GFC_MISSIONS.MIS_PARAMETRES (ID_PARAMETRE, ID_EXERCICE, PARAM_KEY, PARAM_VALUE, PARAM_COMMENTAIRE,
	DATE_MODIFICATION) VALUES
	(101, 2026, 'TELECHARGEMENT_AUTO', 'N', 'Telechargement automatique à chaque lancement serveur? (O / N)', NULL),
	(102, 2026, 'AJOUT_MOTIFS', 'O', 'Autoriser la saisie des motifs trajet ? (O/N)', NULL),
	(103, 2026, 'BLOQUAGE_AVANCES', 'N', 'Bloquer la saisie de l''avance à 75% de la mission ? (O/N)', NULL),
	(104, 2026, 'CONTROLE_FORFAIT', 'N', 'Prise en compte du Forfait si < Montant réel des remboursements ? (O/N)', NULL),
	(105, 2026, 'MULTI_LBUD', 'N', 'Activer la gestion des multi-lignes budgetaires ? (O/N)', NULL),
	(106, 2026, 'MODIF_NUITS', 'N', 'Autoriser la modification du nombre de nuits ? (O/N)', NULL),
	(107, 2026, 'UPDATE_MONTANT_INDEMNITES', 'O', 'Autoriser la modification du montant des indemnites ? (O/N)', NULL),
	(108, 2026, 'MODIF_REPAS', 'N', 'Autoriser la modification du nombre de repas ? (O/N)', NULL),
	(109, 2026, 'MODIF_MONTANT_REPAS', 'N', 'Autoriser la modification du montant des repas ? (O/N)', NULL),
	(110, 2026, 'RESTRICTION_LBUDS', 'N', 'Restreindre la recherche des missions aux lignes budgetaires de l''utilisateur', NULL),
	(111, 2026, 'ORIGINE_SIGNATAIRES', 'GFC_MISSIONS', 'Base de gestion des signataires (GFC / GFC_MISSIONS) ?', NULL),
	(112, 2026, 'TYPE_SIGNATAIRES_OM', 'FINANCIER', 'Type Signataire OM - Responsable Financier ou Administratif', NULL),
	(113, 2026, 'NB_SIGNATAIRES_OM', '1', 'Nombre de signataires a afficher sur l''ordre de mission ? (0, 1 ou N)', NULL),
	(114, 2026, 'ORDONNATEUR', 'UB', 'Ordonnateur. Niveau UB ou ETAB ?', NULL),
	(115, 2026, 'NB_SIGNATAIRES_ETAT_FRAIS', '1', 'Nombre de signataires a afficher sur l''etat de frais ? (0, 1 ou N)', NULL),
	(116, 2026, 'VERIF_SEUIL_NUITS', 'O', 'Bloquer le remboursement des nuitees au seuil de 60 euros ? (O/N)', NULL),
	(117, 2026, 'VERIF_SEUIL_REPAS', 'O', 'Bloquer le remboursement des repas au seuil de 15.25 euros ? (O/N)', NULL),
	(118, 2026, '5/3_AUTORISE', 'O', 'Les paiements au taux 5/3 sont ils autorises ? (O/N)', NULL),
	(119, 2026, 'ALL_CONVENTIONS', 'N', 'Proposer la liste de toutes les conventions (Limitatives ET Non Limitatives)', NULL),
	(120, 2026, 'MODE_CODE_AVANCE', '30', 'Mode de paiement pour la liquidation des avances', NULL),
	(121, 2026, 'MODE_CODE_CAP', '60', 'Mode de paiement pour les charges à payer', NULL);
INSERT INTO GFC_API.VAPI_ADM_EB (ID_ADM_EB, ORG_UB, ORG_CR, ORG_SOUSCR) VALUES (5, '900', NULL, NULL);
INSERT INTO GFC_API.VAPI_ADM_EB_EXER (ID_ADM_EB, EXE_ORDRE, ORG_UB, ORG_CR, ORG_SOUSCR) VALUES
	(5, 2025, '900', NULL, NULL), (5, 2026, '900', NULL, NULL);
INSERT INTO JEFY_ADMIN.ORGAN (ORG_ID, ORG_UB, ORG_CR, ORG_SOUSCR) VALUES (5, '900', NULL, NULL);
INSERT INTO GFC_MISSIONS.MIS_SIGNATAIRES_OM (ID_SIGNATAIRE_OM, ID_EB, ID_INDIVIDU) VALUES (101, 5, 3);
INSERT INTO GFC_MISSIONS.MIS_SIGNATAIRES_ETAT_FRAIS (ID_SIGNATAIRE_ETAT_FRAIS, ID_EB, ID_INDIVIDU) VALUES (101, 5, 3);
INSERT INTO GFC_MISSIONS.MIS_SIGNATAIRES_SERVICE (ID_SIGNATAIRE_SERVICE, ID_INDIVIDU, C_STRUCTURE) VALUES (101, 3, 1);

-- rest-server: the label of the DP of mission 1's advance, the distribution of that DP and of the EJ of mission 1 on
-- EB 1, the cancelled state of the GFC lists, market codes of 2026 and the 2026 budget imputations with their balances.
UPDATE GFC_API.VAPI_DEP_DP_LIGNE SET LIBELLE_DP = 'AVANCE Mission 1' WHERE ID_DEP_DP_LIGNE = 1;
UPDATE GFC_API.VAPI_DEP_REPART_BUDGET SET MONTANT_TTC = 80.00 WHERE ID_DEP_REPART_BUDGET = 1;
INSERT INTO GFC_API.VAPI_DEP_REPART_BUDGET (ID_DEP_REPART_BUDGET, ID_DEP_DP_LIGNE, ID_DEP_EJ_EXT_LIGNE, ID_EB, MONTANT_TTC) VALUES
	(2, NULL, 1, 1, 150.00);
INSERT INTO GFC_API.VAPI_ADM_TYPE_ETAT (TYET_ID, TYET_LIBELLE) VALUES (2, 'ANNULE');
INSERT INTO GFC_API.VAPI_ADM_CODE_MARCHE (ID_CODE_MARCHE, CODE, LIBELLE, NIVEAU) VALUES
	(1, 'XA', 'Déplacements', 1),
	(2, 'XA01', 'Transport de personnes', 2),
	(3, 'XA02', 'Hébergement et restauration', 2);
INSERT INTO GFC_API.VAPI_ADM_CODE_EXER (ID_CODE_EXER, ID_CODE_MARCHE, ID_EXERCICE, TEM_ACTIF) VALUES
	(1, 1, 2026, 'O'), (2, 2, 2026, 'O'), (3, 3, 2026, 'O');
INSERT INTO GFC_API.VAPI_BUD_IMPUTATION (ID_IMPUTATION, EXE_ORDRE, ID_ADM_EB, ID_NATURE_DEPENSE, ID_OPERATION, SOLDE,
	SOLDE_LIMITATIF, SOLDE_MUTUALISE, SOLDE_OPERATION) VALUES
	(1, 2026, 1, 1, NULL, 4850.00, 4850.00, 12000.00, NULL),
	(2, 2026, 2, 1, NULL, 2000.00, 2000.00, 12000.00, NULL),
	(3, 2026, 3, 1, NULL, 1500.00, 1500.00, 12000.00, NULL),
	(4, 2026, 3, 1, 1, 800.00, 800.00, 12000.00, 800.00),
	(5, 2026, 4, 1, NULL, 3000.00, 3000.00, 12000.00, NULL),
	(6, 2026, 5, 1, NULL, 700.00, 700.00, 12000.00, NULL);

-- admin-b: the meal and night time slots of every exercice (admin/PlagesHorairesCtrl; ID_EXERCICE null).
INSERT INTO GFC_MISSIONS.MIS_PARAMETRES (ID_PARAMETRE, ID_EXERCICE, PARAM_KEY, PARAM_VALUE, PARAM_COMMENTAIRE,
	DATE_MODIFICATION) VALUES
	(901, NULL, 'PLAGE_REPAS_MIDI_DEBUT', '11:00', 'Début de la plage horaire du repas de midi', NULL),
	(902, NULL, 'PLAGE_REPAS_MIDI_FIN', '14:00', 'Fin de la plage horaire du repas de midi', NULL),
	(903, NULL, 'PLAGE_REPAS_SOIR_DEBUT', '18:00', 'Début de la plage horaire du repas du soir', NULL),
	(904, NULL, 'PLAGE_REPAS_SOIR_FIN', '21:00', 'Fin de la plage horaire du repas du soir', NULL),
	(905, NULL, 'PLAGE_NUIT_DEBUT', '00:00', 'Début de la plage horaire de la nuit', NULL),
	(906, NULL, 'PLAGE_NUIT_FIN', '05:00', 'Fin de la plage horaire de la nuit', NULL);
