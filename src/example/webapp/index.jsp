<%@ taglib prefix="q" uri="urn:net.sourceforge.quavetra" %>
<html>
<head>
    <title>Example</title>
    <script type="text/javascript" src="scripts/quavetra.js"></script>
</head>
<body>
    <div id="paged"></div>
    <q:table url="data.jsp" targetId="paged" startIndex="0" count="3" tableClass="rows" oddRowClass="odd"
             nameValuePairs='{"prefix": "row"}'>
        <q:link type="previous" text="Previous"/>
        <q:link type="next" text="Next"/>
    </q:table>

    <form name="filter"><input name="colour" value="blue"/></form>
    <button id="fill" type="button">Fill</button>
    <div id="filled"></div>
    <q:table url="data.jsp" targetId="filled" shooterId="fill" event="click" formNames='["filter"]'/>

    <div id="planets"></div>
    <q:xsltTransformer targetId="planets" xmlUrl="planets.xml" xslUrl="planets.xsl"/>
</body>
</html>
