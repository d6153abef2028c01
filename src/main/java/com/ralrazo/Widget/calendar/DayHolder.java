package com.ralrazo.Widget.calendar;

/**
* 未真正使用
*/
class DayHolder {

}
