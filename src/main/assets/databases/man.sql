-- Source of man.db, written for this app: sqlite3 man.db < man.sql
-- The app reads columns by index, so keep their order. Stored text holds the literal characters
-- \r\n where a line breaks, and Bible links as B:<book number> <chapter>:<verse>.
CREATE TABLE capitulos (id INTEGER PRIMARY KEY, titulo TEXT);
CREATE TABLE contenido (id INTEGER PRIMARY KEY, capitulo INTEGER, titulo TEXT, texto TEXT);

INSERT INTO capitulos VALUES (1, 'La iglesia y su misión');
INSERT INTO capitulos VALUES (2, 'Los miembros de iglesia');
INSERT INTO capitulos VALUES (3, 'Los oficiales de iglesia');

INSERT INTO contenido VALUES (1, 1, 'Propósito de este manual',
 'Este manual reúne las normas que ordenan la vida de cada congregación.\r\nSirve de guía para que la iglesia trabaje con orden y en unidad.');
INSERT INTO contenido VALUES (2, 1, 'La misión',
 'La iglesia existe para compartir la buena noticia con su comunidad.\r\nSu fundamento es el amor de Dios, como dice <a href=''B:500 3:3''>Juan 3:3</a>.');
INSERT INTO contenido VALUES (3, 2, 'Cómo se recibe un miembro',
 'Un nuevo miembro se recibe por bautismo o por profesión de fe.\r\nLa junta de iglesia recomienda cada caso y la congregación lo vota.');
INSERT INTO contenido VALUES (4, 2, 'Traslado de membresía',
 'Cuando un miembro se muda, pide una carta de traslado a su iglesia.\r\nLa nueva iglesia la vota antes de recibirlo.');
INSERT INTO contenido VALUES (5, 3, 'Elección de oficiales',
 'Cada año la comisión de nombramientos propone a los oficiales.\r\nLa iglesia los elige en una reunión de negocios.');
