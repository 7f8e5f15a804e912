// Stand-in for the NewCal date picker: NewCal(inputId, format, showTime, hours) asks for the date
// and time (dd-MM-yyyy HH:mm:ss, the format the accessor page reads) and fills the input.
function NewCal(inputId, format, showTime, hours) {
  var input = document.getElementById(inputId);
  var now = new Date();
  function two(n) { return (n < 10 ? '0' : '') + n; }
  var suggested = input.value || (two(now.getDate()) + '-' + two(now.getMonth() + 1) + '-' + now.getFullYear() + ' '
      + two(now.getHours()) + ':' + two(now.getMinutes()) + ':' + two(now.getSeconds()));
  var value = window.prompt('Date and time (dd-MM-yyyy HH:mm:ss)', suggested);
  if (value != null) {
    input.value = value;
  }
}
