// Stand-in for the actb autocomplete library: actb(input, values, descriptions) offers the values
// that contain what is typed, each with its description, below the input.
function actb(input, values, descriptions) {
  var list = document.createElement('div');
  list.style.position = 'absolute';
  list.style.display = 'none';
  list.style.zIndex = 1000;
  list.style.backgroundColor = '#F9FBFD';
  list.style.border = '1px solid #3670A7';
  document.body.appendChild(list);
  function show() {
    var typed = input.value.toLowerCase();
    list.innerHTML = '';
    for (var i = 0; i < values.length; i++) {
      if (String(values[i]).toLowerCase().indexOf(typed) != -1) {
        var row = document.createElement('div');
        row.style.cursor = 'pointer';
        row.textContent = values[i] + (descriptions && descriptions[i] ? '  (' + descriptions[i] + ')' : '');
        row.onmousedown = (function(v) { return function() { input.value = v; list.style.display = 'none'; }; })(values[i]);
        list.appendChild(row);
      }
    }
    var box = input.getBoundingClientRect();
    list.style.left = (box.left + window.pageXOffset) + 'px';
    list.style.top = (box.bottom + window.pageYOffset) + 'px';
    list.style.display = list.childNodes.length > 0 ? '' : 'none';
  }
  input.addEventListener('focus', show);
  input.addEventListener('keyup', show);
  input.addEventListener('blur', function() { list.style.display = 'none'; });
  this.input = input;
}
