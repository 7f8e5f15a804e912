// ZentaVia tooltips: the functions that zentavia.webapp.util.Tooltip's attributes call.
var zentaviaTipDiv = null;

function zentaviaTip(element, html, variableHeight) {
  if (zentaviaTipDiv == null) {
    zentaviaTipDiv = document.createElement('div');
    zentaviaTipDiv.style.position = 'absolute';
    zentaviaTipDiv.style.zIndex = 1000;
    zentaviaTipDiv.style.padding = '4px';
    zentaviaTipDiv.style.border = '1px solid #3670A7';
    zentaviaTipDiv.style.backgroundColor = '#F9FBFD';
    zentaviaTipDiv.style.maxWidth = '600px';
    document.body.appendChild(zentaviaTipDiv);
  }
  zentaviaTipDiv.innerHTML = html;
  zentaviaTipDiv.style.maxHeight = variableHeight ? '' : '300px';
  zentaviaTipDiv.style.overflow = variableHeight ? 'visible' : 'auto';
  var box = element.getBoundingClientRect();
  zentaviaTipDiv.style.left = (box.left + window.pageXOffset) + 'px';
  zentaviaTipDiv.style.top = (box.bottom + window.pageYOffset + 2) + 'px';
  zentaviaTipDiv.style.display = '';
}

function zentaviaUnTip() {
  if (zentaviaTipDiv != null) {
    zentaviaTipDiv.style.display = 'none';
  }
}
