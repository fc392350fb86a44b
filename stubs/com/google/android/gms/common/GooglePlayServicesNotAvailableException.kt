// Stand-in for Google Play services' exception, thrown by a device without Play services.
package com.google.android.gms.common

class GooglePlayServicesNotAvailableException : Exception()
