import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class Utils {

	public long getTimeInMillisFromString(String dt){
		
		// dt holds year, month, day, hour, minute and seconds separated by '_', ':' or spaces
		
		dt = dt.replace('_', ' ');
		dt = dt.replace(':', ' ');
		StringTokenizer dateTimeTm = new StringTokenizer(dt, " ");
	    // tokenize it
		Short yearSH = new Short (dateTimeTm.nextToken());
	    Short monthSH = new Short(dateTimeTm.nextToken()); 
	    Short daySH = new Short(dateTimeTm.nextToken());
	    Short hourSH = new Short(dateTimeTm.nextToken()); 
	    Short minuteSH = new Short(dateTimeTm.nextToken());
	    Short secondsSH = new Short(dateTimeTm.nextToken());
		GregorianCalendar gregCal = new GregorianCalendar(yearSH.shortValue(), (monthSH.shortValue()- 1), 
	    	daySH.shortValue(), hourSH.shortValue(), minuteSH.shortValue(), secondsSH.shortValue());
		
	    return gregCal.getTimeInMillis();
	}
	
	public Date getDateClassFromString(String dt){	
		// dt holds year, month, day, hour, minute and seconds separated by '_', ':' or spaces
		dt = dt.replace('_', ' ');
		dt = dt.replace(':', ' ');
		StringTokenizer dateTimeTm = new StringTokenizer(dt, " ");
	    // tokenize it
		Short yearSH = new Short (dateTimeTm.nextToken());
	    Short monthSH = new Short(dateTimeTm.nextToken()); 
	    Short daySH = new Short(dateTimeTm.nextToken());
	    Short hourSH = new Short(dateTimeTm.nextToken()); 
	    Short minSH = new Short(dateTimeTm.nextToken());
	    Short secSH = new Short(dateTimeTm.nextToken());	 
		GregorianCalendar gregCal = new GregorianCalendar(yearSH.shortValue(), (monthSH.shortValue()- 1), 
	    	daySH.shortValue(), hourSH.shortValue(), minSH.shortValue(), secSH.shortValue());
	    return gregCal.getTime();
	}

	public String getTimeHHMMSS(String dt){ 
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		Date d = getDateClassFromString(dt);
		return sdf.format(d);
	}
	
	public String getDateDDMMMYYYY(String dt){ 
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
		Date d = getDateClassFromString(dt);
		return sdf.format(d);
	}

	public String getDateTimeDDMMMYYYYHHMMSS(String dt){ 
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
		Date d = getDateClassFromString(dt);
		return sdf.format(d);
	}

	public String getDateTimeHHMMSS_DD_MMM_YYYY(String dt){ 
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss_dd_MMM_yyyy");
		Date d = getDateClassFromString(dt);
		return sdf.format(d);
	}

	public String getDateTimeHHMMSS_DD_MMM_YYYY(String dt, Locale locale){ 
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss_dd_MMM_yyyy",locale);
        Date d = getDateClassFromString(dt);
        return sdf.format(d);
	}

	public String getPsiText(String psiText, int field) {
		int j = 1;
		String psi=" ";
		StringTokenizer psiTokens = new StringTokenizer(psiText, "|");
		try {
			while (psiTokens.hasMoreTokens()) {
				if( field == j )
					psi = psiTokens.nextToken();
				else
					psiTokens.nextToken();
				j++;
			}
		}
		catch (NoSuchElementException see) {
			see.printStackTrace();
		}

		return psi;
	}

}
