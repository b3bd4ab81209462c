-- Source of icon_skill.db, the traffic-sign chapters read by IConSkillDB (plain SQLite).
-- Rebuild (from the project root):
--   rm -f src/main/assets/icon_skill.db
--   sqlite3 src/main/assets/icon_skill.db < src/main/assets-src/icon_skill.sql
-- chapter.name is shown in the list and names the folder of its four images
-- (assets/iconSkill/chapter/<name>/<imageList item>); chapter.count is the number of its
-- icon_skill_list rows. Chapter 'A5' (交警手势) is opened directly by the subject tabs.

CREATE TABLE chapter(
  id integer PRIMARY KEY,
  count int,
  imageList varchar2(200),
  name varchar2(48),
  chapter varchar2(16));

CREATE TABLE icon_skill_list(
  id integer PRIMARY KEY,
  content text,
  imageUrl varchar2(100),
  title varchar2(48),
  chapter varchar2(16));

INSERT INTO chapter(id, count, imageList, name, chapter) VALUES
(1, 4, '1.png;2.png;3.png;4.png', '警告标志', 'A1'),
(2, 4, '1.png;2.png;3.png;4.png', '禁令标志', 'A2'),
(3, 4, '1.png;2.png;3.png;4.png', '指示标志', 'A3'),
(4, 4, '1.png;2.png;3.png;4.png', '指路标志', 'A4'),
(5, 6, '1.png;2.png;3.png;4.png', '交警手势', 'A5');

INSERT INTO icon_skill_list(id, content, imageUrl, title, chapter) VALUES
(1, '设在行人密集或者不易被驾驶人发现的人行横道以前，提醒驾驶人减速慢行，注意行人。', '1.png', '注意行人', 'A1'),
(2, '设在小学、幼儿园等儿童经常出入的地点以前，提醒驾驶人减速慢行，注意儿童。', '2.png', '注意儿童', 'A1'),
(3, '设在急弯路以前，提醒驾驶人前方道路有急弯，应当减速慢行。', '3.png', '急弯路', 'A1'),
(4, '设在有落石危险的傍山路段以前，提醒驾驶人注意落石。', '4.png', '注意落石', 'A1'),
(5, '表示禁止一切车辆和行人通行。', '1.png', '禁止通行', 'A2'),
(6, '表示禁止车辆驶入，设在禁止驶入的路段入口处。', '2.png', '禁止驶入', 'A2'),
(7, '表示禁止机动车掉头，设在禁止掉头的路口以前。', '3.png', '禁止掉头', 'A2'),
(8, '表示从该标志至解除限制速度标志的路段内，机动车行驶速度不得超过标志所示数值（公里/小时）。', '4.png', '限制速度', 'A2'),
(9, '表示只准一切车辆直行。', '1.png', '直行', 'A3'),
(10, '表示只准一切车辆靠右侧道路行驶。', '2.png', '靠右侧道路行驶', 'A3'),
(11, '表示该处为专供行人横过道路的人行横道。', '3.png', '人行横道', 'A3'),
(12, '表示该道路只供机动车行驶。', '4.png', '机动车行驶', 'A3'),
(13, '表示前方所到达的地名。', '1.png', '地名', 'A4'),
(14, '表示允许机动车停放的区域。', '2.png', '停车场', 'A4'),
(15, '表示前方将到达高速公路入口。', '3.png', '高速公路入口预告', 'A4'),
(16, '表示前方高速公路服务区的距离。', '4.png', '服务区预告', 'A4'),
(17, '左臂向前上方直伸，掌心向前，不准前方车辆通行。', '1.png', '停止信号', 'A5'),
(18, '左臂向左平伸，掌心向前；右臂向右平伸，掌心向前，向左摆动，准许右方直行的车辆通行。', '2.png', '直行信号', 'A5'),
(19, '右臂向前平伸，掌心向前；左臂与手掌平直向右前方摆动，掌心向右，准许车辆左转弯。', '3.png', '左转弯信号', 'A5'),
(20, '左臂向前平伸，掌心向前；右臂与手掌平直向左前方摆动，掌心向左，准许右方的车辆右转弯。', '4.png', '右转弯信号', 'A5'),
(21, '右臂向前平伸，掌心向左；右臂向左水平摆动，车辆腾空指定的车道，减速慢行。', '5.png', '变道信号', 'A5'),
(22, '右臂向右前方平伸，掌心向下；右臂与手掌平直向下方摆动，车辆减速慢行。', '6.png', '减速慢行信号', 'A5');
