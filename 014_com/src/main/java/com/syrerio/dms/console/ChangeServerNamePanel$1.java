package com.syrerio.dms.console;

/* synthetic */ class ChangeServerNamePanel$1 {}
