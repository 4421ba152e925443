-- Seed data of the MPS backend replacement (stubs/backend/mpsbackend/MpsBackend.java): the schema,
-- the views that compute item amounts and document totals, and the starting data.
CREATE TABLE korisnik (username VARCHAR PRIMARY KEY, password VARCHAR NOT NULL, kor_sifra VARCHAR, kor_naziv VARCHAR,
  kli_sifra VARCHAR, kli_naziv VARCHAR, obj_sifra VARCHAR, obj_naziv VARCHAR, obj_katalog VARCHAR);
CREATE TABLE partner (id CHAR(5) PRIMARY KEY, naziv VARCHAR NOT NULL, pib VARCHAR, dug_ukupni DECIMAL(18,2), dug_valuta DECIMAL(18,2));
CREATE TABLE partner_rj (par CHAR(5) REFERENCES partner(id), id CHAR(3), naziv VARCHAR, PRIMARY KEY (par, id));
CREATE TABLE artikal (sifra VARCHAR PRIMARY KEY, naziv VARCHAR NOT NULL, jm VARCHAR, tarifa VARCHAR, stopa DECIMAL(5,2), cena DECIMAL(18,2));
-- tip U: the document brings goods in; I: it takes them out.
CREATE TABLE vrsta (vd VARCHAR PRIMARY KEY, naziv VARCHAR, tip CHAR(1));
CREATE TABLE dokument (oid IDENTITY PRIMARY KEY, vd VARCHAR REFERENCES vrsta(vd), rbr INT, broj VARCHAR, dokid VARCHAR UNIQUE,
  datum DATE, entitet VARCHAR, par_sifra CHAR(5) REFERENCES partner(id), par_rj VARCHAR, rac_broj VARCHAR, rac_datum DATE,
  rac_valuta DATE, otp_datum DATE, info VARCHAR, stt CHAR(1));
CREATE TABLE stavka (oid IDENTITY PRIMARY KEY, dokid VARCHAR REFERENCES dokument(dokid), rbroj INT, sifra VARCHAR REFERENCES artikal(sifra),
  kol DECIMAL(18,3), cena DECIMAL(18,2), rabprc DECIMAL(5,2), stopa DECIMAL(5,2), tarifa VARCHAR, info VARCHAR);
CREATE TABLE app_verzija (latest_version VARCHAR, url VARCHAR);

CREATE VIEW stavka_iznos AS SELECT s.*, CAST(ROUND(s.kol * s.cena, 2) AS DECIMAL(18,2)) AS vrednost,
  CAST(ROUND(s.kol * s.cena * s.rabprc / 100, 2) AS DECIMAL(18,2)) AS rabizn FROM stavka s;
CREATE VIEW stavka_pregled AS SELECT '0' AS sel, s.oid, s.dokid, s.rbroj, a.sifra AS id, a.sifra, a.naziv, s.tarifa AS t, s.stopa,
  a.jm AS pjm, s.kol AS pkol, a.jm AS ijm, s.kol AS ikol, s.cena, s.rabprc AS r, s.rabizn,
  CAST(s.vrednost - s.rabizn AS DECIMAL(18,2)) AS osnovica,
  CAST(ROUND((s.vrednost - s.rabizn) * s.stopa / 100, 2) AS DECIMAL(18,2)) AS pdv,
  CAST(ROUND(s.cena * (100 - s.rabprc) / 100 * (100 + s.stopa) / 100, 2) AS DECIMAL(18,2)) AS pcena, s.info
  FROM stavka_iznos s JOIN artikal a ON a.sifra = s.sifra;
CREATE VIEW dokument_pregled AS SELECT '0' AS sel, '' AS nalog, d.oid, d.vd, d.dokid, d.broj, d.datum, d.entitet, d.par_sifra,
  p.naziv AS par_naziv, d.par_rj, COALESCE(rj.naziv, '') AS par_rj_naziv, d.par_sifra || ' ' || p.naziv AS partner, d.rac_broj,
  d.rac_datum, d.otp_datum, d.info, 'RSD' AS csd, CAST(1 AS DECIMAL(10,4)) AS kurs, d.stt,
  (SELECT CAST(COALESCE(SUM(s.osnovica + s.rabizn), 0) AS DECIMAL(18,2)) FROM stavka_pregled s WHERE s.dokid = d.dokid) AS vrednost,
  (SELECT CAST(COALESCE(SUM(s.rabizn), 0) AS DECIMAL(18,2)) FROM stavka_pregled s WHERE s.dokid = d.dokid) AS rabat,
  (SELECT CAST(COALESCE(SUM(s.pdv), 0) AS DECIMAL(18,2)) FROM stavka_pregled s WHERE s.dokid = d.dokid) AS porez,
  (SELECT CAST(COALESCE(SUM(s.osnovica + s.pdv), 0) AS DECIMAL(18,2)) FROM stavka_pregled s WHERE s.dokid = d.dokid) AS ukupno
  FROM dokument d JOIN partner p ON p.id = d.par_sifra LEFT JOIN partner_rj rj ON rj.par = d.par_sifra AND rj.id = d.par_rj;

INSERT INTO korisnik VALUES
  ('marko', 'marko123', 'K01', 'Marko Marković', 'MPS01', 'MPS Trgovina d.o.o.', '01', 'Centrala Beograd', 'A'),
  ('jelena', 'jelena123', 'K02', 'Jelena Jovanović', 'MPS01', 'MPS Trgovina d.o.o.', '02', 'Magacin Novi Sad', 'B');
INSERT INTO partner VALUES
  ('10001', 'Maxi Market d.o.o.', '100200300', 125000.50, 24000.00),
  ('10002', 'Maxi Promet a.d.', '100200311', 0.00, 0.00),
  ('10003', 'Univerexport d.o.o.', '101202303', 58000.00, 12500.75),
  ('10004', 'Pekara Zlatni Klas', '104205306', 3200.00, 0.00),
  ('20001', 'Apoteka Zdravlje', '200300400', 0.00, 0.00);
INSERT INTO partner_rj VALUES
  ('10001', '001', 'Maxi Beograd Vračar'), ('10001', '002', 'Maxi Novi Beograd'), ('10001', '003', 'Maxi Zemun'),
  ('10002', '001', 'Maxi Promet Niš'), ('10003', '001', 'Univerexport Novi Sad'), ('10003', '002', 'Univerexport Subotica'),
  ('10004', '001', 'Zlatni Klas Centar');
INSERT INTO artikal VALUES
  ('1001', 'Mleko 2.8% 1L', 'KOM', 'T1', 20.00, 120.00),
  ('1002', 'Mleko 1.5% 1L', 'KOM', 'T1', 20.00, 110.00),
  ('1003', 'Jogurt 1kg', 'KOM', 'T1', 20.00, 150.00),
  ('2001', 'Brašno T-400', 'KG', 'T2', 10.00, 85.50),
  ('2002', 'Šećer kristal', 'KG', 'T2', 10.00, 99.90),
  ('3001', 'Ulje suncokretovo 1L', 'KOM', 'T1', 20.00, 210.00);
INSERT INTO vrsta VALUES ('100', 'Prijem robe', 'U'), ('270', 'Trebovanje kupca', 'I');
INSERT INTO dokument (vd, rbr, broj, dokid, datum, entitet, par_sifra, par_rj, rac_broj, rac_datum, rac_valuta, otp_datum, info, stt) VALUES
  ('100', 1, '2026-00001', '100/2026-00001', DATE '2026-11-02', '01', '10004', '', 'R-77', DATE '2026-11-02', DATE '2026-11-02', DATE '2026-11-02', 'Prijem', 'N'),
  ('100', 2, '2026-00002', '100/2026-00002', DATE '2026-11-20', '01', '10003', '', 'R-91', DATE '2026-11-20', DATE '2026-11-20', DATE '2026-11-20', 'Prijem', 'N'),
  ('270', 1, '2026-00001', '270/2026-00001', DATE '2026-12-01', '01', '10001', '001', 'T-1', DATE '2026-12-01', DATE '2026-12-03', DATE '2026-12-03', 'Hitno', 'N'),
  ('270', 2, '2026-00002', '270/2026-00002', DATE '2026-12-10', '01', '10003', '002', '', DATE '2026-12-10', DATE '2026-12-12', DATE '2026-12-12', '', 'U');
INSERT INTO stavka (dokid, rbroj, sifra, kol, cena, rabprc, stopa, tarifa, info) VALUES
  ('100/2026-00001', 1, '1001', 200, 100.00, 0, 20.00, 'T1', ''),
  ('100/2026-00001', 2, '2001', 500, 70.00, 0, 10.00, 'T2', ''),
  ('100/2026-00002', 1, '1001', 100, 100.00, 0, 20.00, 'T1', ''),
  ('100/2026-00002', 2, '1003', 50, 130.00, 0, 20.00, 'T1', ''),
  ('270/2026-00001', 1, '1001', 24, 120.00, 5, 20.00, 'T1', ''),
  ('270/2026-00001', 2, '2001', 10, 85.50, 0, 10.00, 'T2', ''),
  ('270/2026-00002', 1, '1003', 12, 150.00, 0, 20.00, 'T1', '');
INSERT INTO app_verzija VALUES ('1.0.2', 'https://update.example/android/MpsAndroid-1.0.2.apk');
