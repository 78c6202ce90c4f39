package base;

import androidx.fragment.app.Fragment;

/**
 * Base of the country fragments that show the dress grids.
 */
public class BaseFragment extends Fragment {
}
