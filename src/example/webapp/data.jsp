<%@ page contentType="application/json" import="net.sf.json.*" %><%
    // Answers the tables' POST with count numbered rows from startIndex on (one row when not
    // paged), each holding the other values that the request sent.
    String startIndex = request.getParameter("startIndex");
    int first = startIndex == null ? 0 : Integer.parseInt(startIndex);
    int count = startIndex == null ? 1 : Integer.parseInt(request.getParameter("count"));
    JSONArray rows = new JSONArray();
    for (int number = first + 1; number <= first + count; number++) {
        JSONObject row = new JSONObject();
        row.put("number", number);
        for (String name : request.getParameterMap().keySet()) {
            if (!"startIndex".equals(name) && !"count".equals(name)) {
                row.put(name, request.getParameter(name));
            }
        }
        rows.put(row);
    }
    out.print(rows);
%>
