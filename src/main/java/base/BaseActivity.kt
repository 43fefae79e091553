package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.fragment.android.setupKoinFragmentFactory

/**
 * Installs Koin's fragment factory before the fragments are created or restored, keeps the saved
 * state for the subclass, then lets it build its layout and observe its view model, in that order.
 */
abstract class BaseActivity : AppCompatActivity() {

    protected var savedInstanceState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setupKoinFragmentFactory()
        super.onCreate(savedInstanceState)
        // Kept after super.onCreate. It is null on a fresh start and non-null when the activity is
        // recreated.
        this.savedInstanceState = savedInstanceState

        setupLayout()
        observeViewModel()
    }

    /**
     * The default does nothing; subclasses override it to build their views before
     * observeViewModel runs.
     */
    open fun setupLayout() {
        //Empty body
    }

    open fun observeViewModel() {
        //Empty body
    }
}
