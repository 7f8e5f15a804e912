// Stand-in for the jsDOMenu library: only the functions the console's chart pages call
// (jsDOMenu, menuItem, addMenuItem, setSubMenu, setNoneExceptFilter, setPopUpMenu,
// activatePopUpMenuBy, initjsDOMenu). Menus open at the click that matches the menu's filter.
var jsDOMenuPopUp = null;
var jsDOMenuShown = [];
var jsDOMenuListening = false;

function initjsDOMenu() {
}

function menuItem(label, itemName, action) {
  this.label = label;
  this.itemName = itemName;
  this.action = action;
  this.subMenu = null;
  this.setSubMenu = function(menu) { this.subMenu = menu; };
}

function jsDOMenu(width, position) {
  this.width = width;
  this.position = position;
  this.items = {};
  this.order = [];
  this.filter = null;
  this.addMenuItem = function(item) {
    this.order.push(item);
    if (item.itemName) {
      this.items[item.itemName] = item;
    }
  };
  this.setNoneExceptFilter = function(filter) { this.filter = filter; };
}

function setPopUpMenu(menu) {
  jsDOMenuPopUp = menu;
}

function jsDOMenuHide(fromLevel) {
  while (jsDOMenuShown.length > fromLevel) {
    var div = jsDOMenuShown.pop();
    div.parentNode.removeChild(div);
  }
}

function jsDOMenuShow(menu, x, y, level) {
  jsDOMenuHide(level);
  var div = document.createElement('div');
  div.className = 'jsdomenudiv';
  div.style.position = 'absolute';
  div.style.left = x + 'px';
  div.style.top = y + 'px';
  div.style.width = menu.width + 'px';
  for (var i = 0; i < menu.order.length; i++) {
    var item = menu.order[i];
    var row = document.createElement('div');
    if (item.label == '-') {
      row.className = 'jsdomenusep';
    } else {
      row.className = 'jsdomenuitem';
      row.innerHTML = item.label + (item.subMenu ? ' &raquo;' : '');
      row.onmouseover = (function(it, r) { return function(e) {
        if (it.subMenu) {
          var box = r.getBoundingClientRect();
          jsDOMenuShow(it.subMenu, box.right + window.pageXOffset, box.top + window.pageYOffset, level + 1);
        } else {
          jsDOMenuHide(level + 1);
        }
      }; })(item, row);
      row.onclick = (function(it) { return function(e) {
        e.stopPropagation();
        if (it.action && it.action.indexOf('code:') == 0) {
          jsDOMenuHide(0);
          eval(it.action.substring(5));
        }
      }; })(item);
    }
    div.appendChild(row);
  }
  document.body.appendChild(div);
  jsDOMenuShown.push(div);
}

function jsDOMenuMatches(filter, target) {
  if (filter == null) {
    return true;
  }
  for (var i = 0; i < filter.length; i++) {
    var parts = filter[i].split('.');
    if (target.tagName == parts[0] && target.id == parts[1]) {
      return true;
    }
  }
  return false;
}

function activatePopUpMenuBy(button, kind) {
  if (jsDOMenuListening) {
    return;
  }
  jsDOMenuListening = true;
  document.addEventListener('click', function(e) {
    if (jsDOMenuPopUp != null && jsDOMenuMatches(jsDOMenuPopUp.filter, e.target)) {
      jsDOMenuShow(jsDOMenuPopUp, e.pageX, e.pageY, 0);
    } else {
      jsDOMenuHide(0);
    }
  });
}
