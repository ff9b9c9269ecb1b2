<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><title>接种问询</title></head>
<body>
<h3>接种问询</h3>
<p>请根据宝宝接种前后的情况回答下面的问题，如有发热、皮疹或精神不好，请及时联系接种门诊。</p>
<form>
<p>宝宝今天体温是否正常？ <label><input type="radio" name="q1" value="1">是</label> <label><input type="radio" name="q1" value="0">否</label></p>
<p>接种部位是否有红肿？ <label><input type="radio" name="q2" value="1">是</label> <label><input type="radio" name="q2" value="0">否</label></p>
<p><button type="button" onclick="alert('感谢您的反馈')">提交</button></p>
</form>
<p><a href="http://web.vaccine.example/BacQuestion/index.html">接种常见问题</a></p>
</body>
</html>
