-- Source of RVP, written for this app: sqlite3 RVP < RVP.sql
-- The app reads columns by index, so keep their order. Each chapter's verses are stored in order
-- from verse 1; the app counts rows to find the asked verse.
CREATE TABLE books (book_color TEXT, book_number INTEGER, short_name TEXT, long_name TEXT);
CREATE TABLE verses (book_number INTEGER, chapter INTEGER, verse INTEGER, text TEXT);

INSERT INTO books VALUES ('#ffcc80', 10, 'Gn', 'Génesis');
INSERT INTO books VALUES ('#90caf9', 500, 'Jn', 'Juan');

INSERT INTO verses VALUES (10, 1, 1, 'Al principio Dios hizo el cielo y la tierra.');
INSERT INTO verses VALUES (500, 2, 1, 'Hubo una boda en Caná de Galilea.');
INSERT INTO verses VALUES (500, 3, 1, 'Un maestro de la ley llamado Nicodemo buscó a Jesús.');
INSERT INTO verses VALUES (500, 3, 2, 'Vino de noche y le habló de las señales que hacía.');
INSERT INTO verses VALUES (500, 3, 3, 'Jesús le dijo que hay que nacer de nuevo para ver el reino de Dios.');
INSERT INTO verses VALUES (500, 3, 4, 'Nicodemo preguntó cómo podía ser eso.');
