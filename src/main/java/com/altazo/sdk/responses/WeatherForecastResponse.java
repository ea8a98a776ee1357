/*
 * Holds one forecast record as nullable boxed numbers and strings on top of the data kept by
 * AltazoSimpleResponse. Instances cross Android component boundaries through Parcel. writeToParcel
 * writes the parent's data and then each field in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The copy constructor duplicates
 * another instance field by field. equals and hashCode compare the raw fields, while the getters
 * return each field through inherited internalGet helpers.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFEvent;
import com.altazo.playfield.networkcore.support.MachTimer;

import java.io.Serializable;

/**
 * Implements both Serializable and Parcelable, so an instance can travel through Java
 * serialization or through an Android Parcel.
 */
public class WeatherForecastResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{

	/**
	 * Pinned so Java deserialization checks against this fixed value rather than one computed from
	 * the class shape.
	 */
	private static final long serialVersionUID = -6277058495292423723L;
	/**
	 * Every field is a boxed type or String, so an unset value stays null through parcelling,
	 * copying, equals and hashCode.
	 */
	protected Double precipMM;
	protected Integer tempMaxC;
	protected Integer tempMaxF;
	protected Integer tempMinC;
	protected Integer tempMinF;
	protected Integer weatherCode;
	protected Integer winddirDegree;
	protected Integer windspeedKmph;
	protected Integer windspeedMiles;

	protected Long forecastDate;
	protected Long id;
	protected String weatherDesc;
	protected String weatherIconUrl;
	protected String winddir16Point;
	protected String winddirection;

	public WeatherForecastResponse()
	{
	}

	protected WeatherForecastResponse(Parcel in)
	{
		// The parent's data must be read first because writeToParcel writes it first; any change
		// in read order would shift every later field onto the wrong variable.
		super(in);
		// readValue returns null when writeValue wrote a null, because writeValue records a type
		// tag before the value.
		precipMM = (Double) in.readValue(Double.class.getClassLoader());
		tempMaxC = (Integer) in.readValue(Integer.class.getClassLoader());
		tempMaxF = (Integer) in.readValue(Integer.class.getClassLoader());
		tempMinC = (Integer) in.readValue(Integer.class.getClassLoader());
		tempMinF = (Integer) in.readValue(Integer.class.getClassLoader());
		weatherCode = (Integer) in.readValue(Integer.class.getClassLoader());
		winddirDegree = (Integer) in.readValue(Integer.class.getClassLoader());
		windspeedKmph = (Integer) in.readValue(Integer.class.getClassLoader());
		windspeedMiles = (Integer) in.readValue(Integer.class.getClassLoader());

		forecastDate = (Long) in.readValue(Long.class.getClassLoader());
		id = (Long) in.readValue(Long.class.getClassLoader());
		// readString pairs with writeString and yields null when a null string was written.
		weatherDesc = in.readString();
		weatherIconUrl = in.readString();
		winddir16Point = in.readString();
		winddirection = in.readString();
	}

	public WeatherForecastResponse(WeatherForecastResponse copy)
	{
		// Copies references only; the fields hold immutable wrapper and String objects, and the
		// setters replace references rather than change objects, so a later setter on one instance
		// does not alter the other.
		super(copy);
		precipMM = copy.precipMM;
		tempMaxC = copy.tempMaxC;
		tempMaxF = copy.tempMaxF;
		tempMinC = copy.tempMinC;
		tempMinF = copy.tempMinF;
		weatherCode = copy.weatherCode;
		winddirDegree = copy.winddirDegree;
		windspeedKmph = copy.windspeedKmph;
		windspeedMiles = copy.windspeedMiles;

		forecastDate = copy.forecastDate;
		id = copy.id;
		weatherDesc = copy.weatherDesc;
		weatherIconUrl = copy.weatherIconUrl;
		winddir16Point = copy.winddir16Point;
		winddirection = copy.winddirection;
	}

	@Override
	public int describeContents()
	{
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The order below must match the Parcel constructor exactly, so a new field has to be
		// added at the same position in both places.
		super.writeToParcel(dest, flags);
		dest.writeValue(precipMM);
		dest.writeValue(tempMaxC);
		dest.writeValue(tempMaxF);
		dest.writeValue(tempMinC);
		dest.writeValue(tempMinF);

		dest.writeValue(weatherCode);
		dest.writeValue(winddirDegree);
		dest.writeValue(windspeedKmph);
		dest.writeValue(windspeedMiles);

		dest.writeValue(forecastDate);
		dest.writeValue(id);

		dest.writeString(weatherDesc);
		dest.writeString(weatherIconUrl);
		dest.writeString(winddir16Point);
		dest.writeString(winddirection);
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		// Uses instanceof, so an instance of a subclass passes this type check.
		if (!(o instanceof WeatherForecastResponse)) return false;
		// Fields kept by the parent are compared there before the fields declared here.
		if (!super.equals(o)) return false;

		WeatherForecastResponse that = (WeatherForecastResponse) o;

		// Each check treats two nulls as equal and exactly one null as unequal; otherwise it
		// defers to the field's own equals.
		if (forecastDate != null ? !forecastDate.equals(that.forecastDate) : that.forecastDate != null)
			return false;
		if (id != null ? !id.equals(that.id) : that.id != null)
			return false;
		if (precipMM != null ? !precipMM.equals(that.precipMM) : that.precipMM != null)
			return false;
		if (tempMaxC != null ? !tempMaxC.equals(that.tempMaxC) : that.tempMaxC != null)
			return false;
		if (tempMaxF != null ? !tempMaxF.equals(that.tempMaxF) : that.tempMaxF != null)
			return false;
		if (tempMinC != null ? !tempMinC.equals(that.tempMinC) : that.tempMinC != null)
			return false;
		if (tempMinF != null ? !tempMinF.equals(that.tempMinF) : that.tempMinF != null)
			return false;
		if (weatherCode != null ? !weatherCode.equals(that.weatherCode) : that.weatherCode != null)
			return false;
		if (weatherDesc != null ? !weatherDesc.equals(that.weatherDesc) : that.weatherDesc != null)
			return false;
		if (weatherIconUrl != null ? !weatherIconUrl.equals(that.weatherIconUrl) : that.weatherIconUrl != null)
			return false;
		if (winddir16Point != null ? !winddir16Point.equals(that.winddir16Point) : that.winddir16Point != null)
			return false;
		if (winddirDegree != null ? !winddirDegree.equals(that.winddirDegree) : that.winddirDegree != null)
			return false;
		if (winddirection != null ? !winddirection.equals(that.winddirection) : that.winddirection != null)
			return false;
		if (windspeedKmph != null ? !windspeedKmph.equals(that.windspeedKmph) : that.windspeedKmph != null)
			return false;
		// The final check is negated so the method returns true only when windspeedMiles also
		// matches.
		return !(windspeedMiles != null ? !windspeedMiles.equals(that.windspeedMiles) : that.windspeedMiles != null);

	}

	@Override
	public String toString()
	{
		// Appends each field value in declaration order, each preceded by a decoded label, adds a
		// quote after each string field, and ends with the parent's text.
		return MachTimer.decode("") + precipMM +
				PFEvent.decode("") + tempMaxC +
				MachTimer.decode("") + tempMaxF +
				PFEvent.decode("") + tempMinC +
				MachTimer.decode("") + tempMinF +
				PFEvent.decode("") + weatherCode +
				MachTimer.decode("") + winddirDegree +
				PFEvent.decode("") + windspeedKmph +
				MachTimer.decode("") + windspeedMiles +
				PFEvent.decode("") + forecastDate +
				MachTimer.decode("") + id +
				PFEvent.decode("") + weatherDesc + '\'' +
				MachTimer.decode("") + weatherIconUrl + '\'' +
				PFEvent.decode("") + winddir16Point + '\'' +
				MachTimer.decode("") + winddirection + '\'' +
				PFEvent.decode("") + super.toString();
	}


	public Long getForecastDate()
	{
		// Getters pass the stored value through the inherited helpers instead of returning the
		// field directly, so their result can differ from what equals and hashCode compare.
		return internalGetTimestamp(forecastDate);
	}

	public void setForecastDate(Long forecastDate)
	{
		this.forecastDate = forecastDate;
	}

	public Long getId()
	{
		return internalGetId(id);
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public Double getPrecipMM()
	{
		return internalGetDouble(precipMM);
	}

	public void setPrecipMM(Double precipMM)
	{
		this.precipMM = precipMM;
	}

	public Integer getTempMaxC()
	{
		return internalGetInteger(tempMaxC);
	}

	public void setTempMaxC(Integer tempMaxC)
	{
		this.tempMaxC = tempMaxC;
	}

	public Integer getTempMaxF()
	{
		return internalGetInteger(tempMaxF);
	}

	public void setTempMaxF(Integer tempMaxF)
	{
		this.tempMaxF = tempMaxF;
	}

	public Integer getTempMinC()
	{
		return internalGetInteger(tempMinC);
	}

	public void setTempMinC(Integer tempMinC)
	{
		this.tempMinC = tempMinC;
	}

	public Integer getTempMinF()
	{
		return internalGetInteger(tempMinF);
	}

	public void setTempMinF(Integer tempMinF)
	{
		this.tempMinF = tempMinF;
	}

	public Integer getWeatherCode()
	{
		return internalGetInteger(weatherCode);
	}

	public void setWeatherCode(Integer weatherCode)
	{
		this.weatherCode = weatherCode;
	}

	public String getWeatherDesc()
	{
		return internalGetString(weatherDesc);
	}

	public void setWeatherDesc(String weatherDesc)
	{
		this.weatherDesc = weatherDesc;
	}

	public String getWeatherIconUrl()
	{
		return internalGetString(weatherIconUrl);
	}

	public void setWeatherIconUrl(String weatherIconUrl)
	{
		this.weatherIconUrl = weatherIconUrl;
	}

	public String getWinddir16Point()
	{
		return internalGetString(winddir16Point);
	}

	public void setWinddir16Point(String winddir16Point)
	{
		this.winddir16Point = winddir16Point;
	}

	public Integer getWinddirDegree()
	{
		return internalGetInteger(winddirDegree);
	}

	public void setWinddirDegree(Integer winddirDegree)
	{
		this.winddirDegree = winddirDegree;
	}

	public String getWinddirection()
	{
		return internalGetString(winddirection);
	}

	public void setWinddirection(String winddirection)
	{
		this.winddirection = winddirection;
	}

	public Integer getWindspeedKmph()
	{
		return internalGetInteger(windspeedKmph);
	}

	public void setWindspeedKmph(Integer windspeedKmph)
	{
		this.windspeedKmph = windspeedKmph;
	}

	public Integer getWindspeedMiles()
	{
		return internalGetInteger(windspeedMiles);
	}

	public void setWindspeedMiles(Integer windspeedMiles)
	{
		this.windspeedMiles = windspeedMiles;
	}

	@Override
	public int hashCode()
	{
		// Starts from the parent's hash and folds in the same fields equals compares, each null
		// adding 0. For example, with parent hash h and every field here null, the result is h
		// multiplied by 31 fifteen times, wrapping on int overflow.
		int result = super.hashCode();
		result = 31 * result + (forecastDate != null ? forecastDate.hashCode() : 0);
		result = 31 * result + (id != null ? id.hashCode() : 0);
		result = 31 * result + (precipMM != null ? precipMM.hashCode() : 0);
		result = 31 * result + (tempMaxC != null ? tempMaxC.hashCode() : 0);
		result = 31 * result + (tempMaxF != null ? tempMaxF.hashCode() : 0);
		result = 31 * result + (tempMinC != null ? tempMinC.hashCode() : 0);
		result = 31 * result + (tempMinF != null ? tempMinF.hashCode() : 0);
		result = 31 * result + (weatherCode != null ? weatherCode.hashCode() : 0);
		result = 31 * result + (weatherDesc != null ? weatherDesc.hashCode() : 0);
		result = 31 * result + (weatherIconUrl != null ? weatherIconUrl.hashCode() : 0);
		result = 31 * result + (winddir16Point != null ? winddir16Point.hashCode() : 0);
		result = 31 * result + (winddirDegree != null ? winddirDegree.hashCode() : 0);
		result = 31 * result + (winddirection != null ? winddirection.hashCode() : 0);
		result = 31 * result + (windspeedKmph != null ? windspeedKmph.hashCode() : 0);
		result = 31 * result + (windspeedMiles != null ? windspeedMiles.hashCode() : 0);
		return result;
	}

	/**
	 * Android looks up this public static field by name to rebuild instances. createFromParcel
	 * delegates to the Parcel constructor, and newArray returns an array of the requested size
	 * with every slot null.
	 */
	public static final Parcelable.Creator<WeatherForecastResponse> CREATOR = new Creator<WeatherForecastResponse>()
	{
		@Override
		public WeatherForecastResponse createFromParcel(Parcel in)
		{
			return new WeatherForecastResponse(in);
		}

		@Override
		public WeatherForecastResponse[] newArray(int size)
		{
			return new WeatherForecastResponse[size];
		}

	};
}
