-- Tables of the server replacement's database (H2 in Oracle mode): the schemas, tables and columns the
-- client's code names (entity classes' ENTITY_TABLE_NAME and *_COLKEY constants, the SQL of editions/
-- and admin/EngagementsCtrl).
CREATE SCHEMA IF NOT EXISTS GFC_MISSIONS;
CREATE SCHEMA IF NOT EXISTS GRHUM;
CREATE SCHEMA IF NOT EXISTS JEFY_ADMIN;
CREATE SCHEMA IF NOT EXISTS JEFY_DEPENSE;
CREATE SCHEMA IF NOT EXISTS GFC_API;
CREATE SCHEMA IF NOT EXISTS MARACUJA;
