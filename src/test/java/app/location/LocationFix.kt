package app.location

import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.evtaza.app.core.AppMaster
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * Gives the platform a GPS fix whose address is in the city, through the location manager and
 * Geocoder that the location stand-in's client uses (it lives as long as the process).
 */
fun placePhoneIn(city: String) {
    val client = LocationManager.getInstance().initClient(AppMaster.getInstance().context).client
    fun <T> field(name: String): T = client.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(client) as T
    shadowOf(field<android.location.LocationManager>("locationManager")).simulateLocation(
        Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = 31.2; longitude = 121.5; time = System.currentTimeMillis()
        })
    shadowOf(field<Geocoder>("geocoder")).setFromLocation(listOf(Address(Locale.CHINA).apply { locality = city }))
}
