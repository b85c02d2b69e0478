/*
 * The functions that the scripts written by the table and xsltTransformer tags call.
 */
var NET = NET || {};
NET.SOURCEFORGE = NET.SOURCEFORGE || {};
NET.SOURCEFORGE.QUAVETRA = NET.SOURCEFORGE.QUAVETRA || {};

NET.SOURCEFORGE.QUAVETRA.Content = (function () {

    function onLoad(run) {
        if (document.readyState === 'complete') {
            run();
        } else {
            window.addEventListener('load', run);
        }
    }

    function encode(name, value) {
        return encodeURIComponent(name) + '=' + encodeURIComponent(value);
    }

    // Adds to pairs the name=value pairs of each object, then the fields of each form named.
    function query(pairs, objects, formNames) {
        objects.forEach(function (object) {
            for (var name in object || {}) {
                pairs.push(encode(name, object[name]));
            }
        });
        (formNames || []).forEach(function (formName) {
            var elements = document.forms[formName].elements;
            for (var i = 0; i < elements.length; i++) {
                var field = elements[i];
                if (field.name && (!/^(checkbox|radio)$/.test(field.type) || field.checked)) {
                    pairs.push(encode(field.name, field.value));
                }
            }
        });
        return pairs.join('&');
    }

    function send(method, url, body, done) {
        var request = new XMLHttpRequest();
        request.open(method, url);
        request.onload = function () {
            done(request);
        };
        if (body !== null) {
            request.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
        }
        request.send(body);
    }

    function replaceContent(targetId, node) {
        var target = document.getElementById(targetId);
        target.innerHTML = '';
        target.appendChild(node);
    }

    // Requests the table's JSON rows as the options of the table tag say and hands them to success.
    function requestTable(parameters, success) {
        var options = parameters.tableRequestParams;
        var startIndex = parseInt(options.startIndex, 10);
        var count = parseInt(options.count, 10);
        var timer;

        function load() {
            var pairs = (options.params || []).slice();
            if (options.startIndex !== undefined) {
                pairs.push(encode('startIndex', startIndex), encode('count', count));
            }
            var body = query(pairs, [options.nameValuePairs], options.formNames);
            send(options.method, options.url, body, function (request) {
                success(JSON.parse(request.responseText), options);
                if (options.links) {
                    showLinks();
                }
            });
        }

        function showLinks() {
            var links = document.createElement('div');
            [['previous', -count], ['next', count]].forEach(function (link) {
                var anchor = document.createElement('a');
                anchor.href = '#';
                anchor.className = link[0];
                anchor.appendChild(document.createTextNode(options.links[link[0]]));
                anchor.onclick = function () {
                    startIndex = Math.max(0, startIndex + link[1]);
                    load();
                    return false;
                };
                links.appendChild(anchor);
                links.appendChild(document.createTextNode(' '));
            });
            document.getElementById(options.targetId).appendChild(links);
        }

        function start() {
            clearInterval(timer);
            setTimeout(function () {
                load();
                if (options.decay) {
                    timer = setInterval(load, options.decay * 1000);
                }
            }, (options.frequency || 0) * 1000);
        }

        onLoad(function () {
            if (options.shooterId) {
                document.getElementById(options.shooterId).addEventListener(options.event, start);
            } else {
                start();
            }
        });
    }

    // Transforms the XML at xmlUrl with the XSL at xslUrl into the element targetId.
    function transform(parameters) {
        function run() {
            var params = parameters.xmlUrlParams;
            var search = query([], [params.nameValuePairs, params.formsParams], params.formNames);
            send('GET', parameters.xmlUrl + (search ? '?' + search : ''), null, function (xml) {
                send('GET', parameters.xslUrl, null, function (xsl) {
                    var processor = new XSLTProcessor();
                    processor.importStylesheet(xsl.responseXML);
                    replaceContent(parameters.targetId, processor.transformToFragment(xml.responseXML, document));
                });
            });
        }

        onLoad(function () {
            if (!parameters.shootersSelector) {
                return run();
            }
            var shooters = document.querySelectorAll(parameters.shootersSelector);
            for (var i = 0; i < shooters.length; i++) {
                shooters[i].addEventListener(parameters.event, run);
            }
        });
    }

    // Replaces the content of the element targetId with a table of the reply's rows.
    function printSimpleTable(reply, options) {
        var table = document.createElement('table');
        table.className = options.tableClass || '';
        var keys = reply.length ? Object.keys(reply[0]) : [];
        var header = table.insertRow(-1);
        keys.forEach(function (key) {
            var cell = document.createElement('th');
            cell.appendChild(document.createTextNode(key));
            header.appendChild(cell);
        });
        reply.forEach(function (object, index) {
            var row = table.insertRow(-1);
            if (index % 2 === 0 && options.oddRowClass) {
                row.className = options.oddRowClass;
            }
            keys.forEach(function (key) {
                row.insertCell(-1).appendChild(document.createTextNode(object[key]));
            });
        });
        replaceContent(options.targetId, table);
    }

    return {
        requestTable: requestTable,
        transform: transform,
        Tables: {
            printSimpleTable: printSimpleTable
        }
    };
}());
