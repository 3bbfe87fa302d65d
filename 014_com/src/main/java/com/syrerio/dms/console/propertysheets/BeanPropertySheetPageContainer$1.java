package com.syrerio.dms.console.propertysheets;
